/*
 * Turns pushed JSON messages into commands and runs them one at a time on the main thread.
 * putCommand maps sortid and questype to a CmdType, CommandQueue drops any queued command of that
 * type and appends a new one built by CommandFactory, and a Handler message every 500 ms takes the
 * head of the queue when dispatch is not paused. The singleton starts paused, so queued commands
 * only pile up until resume is called; pause stops execution but leaves the timer loop running.
 */
package com.brasavia.classroom.command;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brasavia.classroom.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 推送指令队列管理
 * 同类型指令入队时会替换队列中已有的同类型指令；
 * 未暂停时定时从队首取出一条指令执行
 */

public class CmdQueueDispatcher {

    private static String TAG = "CmdQueueDispatcher";
    /**
     * Message code for the self-rescheduling poll tick.
     */
    private static final int WAIT_EXE_NEXTCMD = 0;

    /**
     * Delay in milliseconds between poll ticks, and before the first tick after resume.
     */
    private static final int WAIT_EXE_INTERVAL = 500;

    private static CmdQueueDispatcher mInstance = null;
    private CommandQueue mCommandQueue;
    /**
     * Starts true, so nothing executes until resume is called at least once.
     */
    private boolean isPauseDispatchCmd = true;

    private CmdQueueDispatcher() {
        mCommandQueue = new CommandQueue();
        // Field initializers run before the constructor body, so the handler already exists when
        // this first tick is posted.
        handler.sendEmptyMessageDelayed(WAIT_EXE_NEXTCMD, WAIT_EXE_INTERVAL);

    }

    /**
     * Synchronized lazy singleton; the first call also starts the poll loop.
     */
    public static synchronized CmdQueueDispatcher instance() {
        if (mInstance == null) {
            mInstance = new CmdQueueDispatcher();
        }
        return mInstance;
    }

    /**
     * Bound to the main looper, so every command's execute runs on the UI thread whatever thread
     * called putCommand.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WAIT_EXE_NEXTCMD:
                    dispatchCommand();
                    break;
            }
        }
    };

    public void putCommand(JSONObject cmdJson) {
        // Null JSON or an empty or missing sortid is dropped without logging.
        if (cmdJson == null || TextUtils.isEmpty(cmdJson.optString("sortid"))) {
            return;
        }
        ICommand.CmdType cmdType = parseType(cmdJson.optString("questype"), cmdJson.optString("sortid"));
        // Unrecognized messages are only logged, so a CmdType.empty command never enters the queue
        // by this path.
        if (ICommand.CmdType.empty != cmdType) {
            mCommandQueue.enqueueCommand(cmdType, cmdJson);
            LogUtils.iTag(TAG, "添加指令:" + cmdJson);
        } else {
            LogUtils.iTag(TAG, "添加命令 解析命令为null");
        }
    }


    /**
     * 解析 sortid 为 "control" 的指令类型
     * <p>
     * startclass / classover：上课 / 下课
     * <p>
     * screenbroad：投屏
     * <p>
     * lockscreen / unlockscreen：禁止 / 解禁学生端操作
     * <p>
     * stu_on_screen：学生推屏
     *
     * @param questype 指令名
     * @param sortid   指令分类
     * @return 指令类型，无法识别时为 empty
     */
    private ICommand.CmdType parseType(String questype, String sortid) {
        // Paired questypes share one type, so a lockscreen followed by an unlockscreen before
        // dispatch leaves only the unlockscreen queued.
        ICommand.CmdType cmdType = ICommand.CmdType.empty;
        // optString returns an empty string rather than null for a missing key, so these equals
        // calls cannot throw.
        if (sortid.equals("control")) {
            if (questype.equals("screenbroad")) {
                cmdType = (ICommand.CmdType.control_play_broad);
            } else if (questype.equals("lockscreen") || questype.equals("unlockscreen")) {
                cmdType = ICommand.CmdType.control_lockscreen;
            } else if (questype.equals("startclass") || questype.equals("classover")) {
                cmdType = ICommand.CmdType.control_class;
            } else if (questype.equals("stu_on_screen")) {
                cmdType = ICommand.CmdType.control_onscreen;
            }
        }
        return cmdType;
    }

    private void dispatchCommand() {
        // pollCommand returns null only for an empty queue, which this check rules out before
        // execute is called.
        if (!mCommandQueue.isEmpty() && !isPauseDispatchCmd) {
            BaseCommand command = mCommandQueue.pollCommand();
            command.execute();
        }
        // Rescheduled on every tick, paused or not, so once started the loop never stops.
        handler.sendEmptyMessageDelayed(WAIT_EXE_NEXTCMD, WAIT_EXE_INTERVAL);
    }

    //暂停命令处理
    public void pause() {
        LogUtils.iTag(TAG, "学生暂停派发");
        isPauseDispatchCmd = true;
    }

    //恢复命令处理
    public void resume() {
        LogUtils.iTag(TAG, "学生恢复派发");
        isPauseDispatchCmd = false;
        // Removing the pending tick before posting a new one keeps a single tick in flight, so
        // repeated resume calls don't speed up polling; the next command runs about 500 ms later.
        handler.removeMessages(WAIT_EXE_NEXTCMD);
        handler.sendEmptyMessageDelayed(WAIT_EXE_NEXTCMD, WAIT_EXE_INTERVAL);

    }

    public void clearAll() {
        if (mCommandQueue != null) {
            mCommandQueue.clear();
        }
    }

    /**
     * 命令队列
     */
    private static class CommandQueue {
        private List<BaseCommand> mCommandQueue = new LinkedList<>();

        List<BaseCommand> getCommandQueue() {
            return mCommandQueue;
        }

        /**
         * The newest command of a type replaces older ones but moves to the tail: a queue of
         * [class, lock] plus a new class command becomes [lock, class].
         */
        void enqueueCommand(ICommand.CmdType cmdType, JSONObject cmdJson) {
            int i;
            // Each pass searches again from the head, so every earlier entry of the type is
            // removed.
            while ((i = indexOfByType(cmdType)) >= 0) {
                mCommandQueue.remove(i);
            }
            mCommandQueue.add(CommandFactory.newCommand(cmdType, cmdJson));
        }

        BaseCommand pollCommand() {
            if (mCommandQueue == null || mCommandQueue.size() == 0) {
                return null;
            }
            // Takes from the head, so the queue runs first in, first out.
            return mCommandQueue.remove(0);
        }

        /**
         * Linear scan that returns the first match, or -1 when none.
         */
        private int indexOfByType(ICommand.CmdType cmdType) {
            int iCmdCount = mCommandQueue.size();
            for (int i = 0; i < iCmdCount; ++i) {
                BaseCommand cmdItem = mCommandQueue.get(i);
                if (cmdItem.getCmdType() == cmdType) {
                    return i;
                }
            }
            return -1;
        }

        public boolean isEmpty() {
            if (mCommandQueue == null || mCommandQueue.size() == 0) {
                return true;
            }
            return false;
        }

        public void clear() {
            if (mCommandQueue != null) {
                mCommandQueue.clear();
            }
        }

        public int size() {
            return mCommandQueue == null ? 0 : mCommandQueue.size();
        }
    }

    /**
     * 命令工厂
     */
    private static class CommandFactory {
        /**
         * question maps to QuestionCommand; any other type, including empty, gives an EmptyCommand
         * whose type and JSON are null.
         */
        static BaseCommand newCommand(ICommand.CmdType cmdType, JSONObject cmjJson) {
            if (ICommand.CmdType.control_play_broad == cmdType
                    || ICommand.CmdType.control_class == cmdType
                    || ICommand.CmdType.control_lockscreen == cmdType
                    || ICommand.CmdType.control_onscreen == cmdType) {
                return new ControlCommand(cmdType, cmjJson);
            } else if (ICommand.CmdType.question == cmdType) {
                return new QuestionCommand(cmdType, cmjJson);
            } else {
                return new EmptyCommand();
            }
        }
    }
}
