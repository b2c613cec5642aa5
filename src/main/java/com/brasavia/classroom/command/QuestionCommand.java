/*
 * Command built by the factory for CmdType.question; its execute does nothing, so dequeuing one
 * has no effect.
 */
package com.brasavia.classroom.command;

import org.json.JSONObject;

public class QuestionCommand extends BaseCommand {
    private static final String TAG = "QuestionCmdBean";

    public QuestionCommand(CmdType cmdType, JSONObject commandJson) {
        super(cmdType, commandJson);
    }

    @Override
    public void execute() {

    }
}
