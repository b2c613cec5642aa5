/*
 * Contract the dispatcher uses: execute runs the command, and getCmdType keys replacement of
 * duplicates in the queue.
 */
package com.brasavia.classroom.command;

public interface ICommand {

    void execute();

    CmdType getCmdType();

    enum CmdType {
        control_class,          //上/下课指令
        question,               //提问命令
        empty,                  //未识别命令
        control_lockscreen,     //锁屏/解锁
        control_onscreen,       //学生推屏
        control_play_broad      //投屏命令
    }
}
