/*
 * Placeholder command for unrecognized types; executing it only logs.
 */
package com.brasavia.classroom.command;

import android.util.Log;

public class EmptyCommand extends BaseCommand {
    @Override
    public void execute() {
        Log.i("创建null命令", "");

    }
}
