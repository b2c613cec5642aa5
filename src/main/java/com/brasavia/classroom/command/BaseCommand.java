/*
 * Base for queued commands: it holds the command type and raw JSON, both fixed at construction,
 * and leaves execute to subclasses.
 */
package com.brasavia.classroom.command;

import org.json.JSONObject;

public abstract class BaseCommand implements ICommand {
    private CmdType mCmdType;
    private JSONObject mCommandJson;

    /**
     * Leaves both fields null, so getCmdType returns null for commands built this way, such as
     * EmptyCommand.
     */
    public BaseCommand() {
    }

    public BaseCommand(CmdType cmdType, JSONObject commandJson) {
        mCmdType = cmdType;
        mCommandJson = commandJson;
    }

    @Override
    public final CmdType getCmdType() {
        return mCmdType;
    }

    public JSONObject getCommandJson() {
        return mCommandJson;
    }

    public abstract void execute();
}
