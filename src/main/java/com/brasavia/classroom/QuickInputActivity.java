/*
 * Mirrors what is typed into the local EditText onto a connected screen, turning each edit into
 * delete, text and enter commands sent through NsConnectManger. initView sets up the text pipeline
 * only when a connection exists. textChange then debounces edits and compares each new value with
 * temp, the text already mirrored, using compare. It deletes the part that differs and sends the
 * new ending. The Delete button and the system delete key shorten the field so the same pipeline
 * reports the change, except when the field is already empty.
 */
package com.brasavia.classroom;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.classroom.connect.NsConnectManger;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.classroom.utils.TranslationSoftKeyBroadHelper;
import com.brasavia.rtsp.utils.ActivityUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.rallevel.screencenter.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * description:  快捷输入大屏
 */
@Route(path = "/screen_center/QuickInputActivity")
public class QuickInputActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener {
    private static final String TAG = QuickInputActivity.class.getSimpleName();
    private EditText edt_Input;
    /**
     * Text already mirrored to the remote side; every diff is computed against it and it is
     * replaced only after that diff's commands are sent.
     */
    private String temp = "";
    private Disposable disposable;
    private TranslationSoftKeyBroadHelper mKeyBroadHelper;
    private Handler mHandler;
    private Instrumentation instrumentation = new Instrumentation();

    public static void start(Context context){
        Intent intent = new Intent(context, QuickInputActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_activity_input);
        mHandler = new Handler();
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_disconnect).setOnClickListener(this);
        findViewById(R.id.btn_Delete).setOnClickListener(this);
        findViewById(R.id.btn_Enter).setOnClickListener(this);
        edt_Input = findViewById(R.id.edt_Input);
        edt_Input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);// 避免输入时出现输入法全屏模式
        // Without a connection the method stops here: no focus, no keyboard, no text subscription,
        // and mKeyBroadHelper stays null.
        if (!NsConnectManger.getInstance().isConnect()) {
            edt_Input.setHint("请先连接大屏");
            return;
        }
        edt_Input.setFocusable(true);
        edt_Input.requestFocus();
        onFocusChange(edt_Input.isFocused());//默认打开输入
        textChange();
        mKeyBroadHelper = new TranslationSoftKeyBroadHelper(findViewById(R.id.view));
    }


    @SuppressLint("CheckResult")
    private void textChange() {
        // RxTextView also emits the current text on subscription; debounce keeps only the last
        // value of a burst within 100 ms, and skip(1) drops that initial emission.
        disposable = RxTextView.textChangeEvents(edt_Input)
                .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .skip(1)//需要第一次输入法框弹出不对editText做操作，所以去掉第一次buffer
                .subscribe(textViewTextChangeEvent -> {
                    String newValue = textViewTextChangeEvent.getText().toString();
                    LogUtils.iTag(TAG, textViewTextChangeEvent.toString());

                    // An edit that ends where it started sends nothing.
                    if (newValue.equals(temp)) return;
                    // compare gives the index of the last shared prefix character. Example: temp
                    // "abc", newValue "abd" gives 1, so 3 - 1 - 1 = 1 delete, then substring(2) =
                    // "d"; "ab" to "abc" gives 1, zero deletes and "c".
                    int ind = compare(newValue, temp, 0);
                    // Also reached when either string is empty, since compare returns -1 when the
                    // shorter one has no characters.
                    if (ind == -1) {//没有相同的前缀
                        if (!TextUtils.isEmpty(newValue)) {
                            sendDelete(temp.length(),"删旧的");
                            sendString(newValue);
                        } else {
                            sendDelete(temp.length(),"删一个");
                        }
                    } else {
                        sendDelete(temp.length() - ind - 1,"删不包含的");
                        sendString(newValue.substring(ind + 1));
                    }
                    // Set after sending so the next diff starts from what the remote side now
                    // holds.
                    temp = newValue;

                }, throwable -> {

                });
    }


    /**
     * Starting from ind = -1, adds one per matching character up to the shorter length and stops
     * at the first mismatch; with index 0 this is the last shared prefix position. Returns -1 for
     * null, a negative index or an index at or past the shorter length. Example: "hello" vs "help"
     * gives three matches, result 2.
     */
    public int compare(String str1, String str2, int index) {
        if (index < 0) {
            return -1;
        }
        int ind = -1;
        if (str1 == null || str2 == null) {
            return ind;
        }
        int size = str1.length() > str2.length() ? str2.length() : str1.length();
        if (index >= size) {
            return ind;
        }
        for (int i = index; i < size; i++) {
            if (str1.charAt(i) == str2.charAt(i)) {
                ind++;
            } else {
                break;
            }
        }
        return ind;
    }

    /**
     * 打开/弹起 输入法
     */
    private void onFocusChange(final boolean hasFocus) {
        // Runs 100 ms later on the main looper, after onCreate and initView have returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edt_Input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                if (hasFocus) {
                    SupportHelper.showSoftInput(edt_Input);
                } else {
                    SupportHelper.hideSoftInput(edt_Input);
                }
            }
        }, 100);
    }

    /**
     * 发送删除
     */
    private void sendDelete(int count,String func) {
        LogUtils.iTag(TAG,func + " sendDelete = " + count);
        // One command 1 per character; a count of zero or less sends nothing.
        for (int i = 0; i < count; i++) {
            NsConnectManger.getInstance().sendInputCommand(1, "");
        }
    }

    /**
     * 发送进行输入
     *
     * @param text 待输入的内容
     */
    private void sendString(String text) {
        // Drops an empty suffix, so a pure deletion sends only deletes.
        if(TextUtils.isEmpty(text)) return;
        LogUtils.iTag(TAG,"sendString = '" + text + "'");
        NsConnectManger.getInstance().sendInputCommand(0, text);
    }

    /**
     * 发送换行
     */
    private void sendEnter(){
        LogUtils.iTag(TAG,"sendEnter = ");
        NsConnectManger.getInstance().sendInputCommand(2,"");
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_Delete) {//自定义删除按钮
            String value = edt_Input.getText().toString();
            // An empty field produces no text change for the pipeline to report, so one delete is
            // sent directly.
            if (TextUtils.isEmpty(value)) {
                sendDelete(1,"自定义按键-删除 此时输入框为空");
            } else {
                // Trimming the field lets the text-change subscription send the delete and keep
                // temp in step; setSelection keeps the cursor at the end.
                String lastValue = value.substring(0, value.length() - 1);
                edt_Input.setText(lastValue);
                edt_Input.setSelection(lastValue.length());
            }
        } else if (viewId == R.id.btn_Enter) {//自定义换行按钮，发送换行
            sendEnter();
        } else if (viewId == R.id.iv_back) {//关闭当前activity
            finish();
        } else if (viewId == R.id.tv_disconnect) {//断开连接
            NsConnectHelper.getInstance().destroyConnect();
            finish();
            ActivityUtils.closeActivity(ClassRoomActivity.class);
        }
    }


    /**
     * Instrumentation's synchronous key injection cannot run on the main thread, so it is done on
     * an IO thread.
     */
    private void sendKeyEvent(int keyCode) {
        Observable.just(keyCode)
                .subscribeOn(Schedulers.io())//响应在IO线程
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        instrumentation.sendKeyDownUpSync(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).isDisposed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.iTag(TAG,"dispatchKeyEvent " + event.toString());
        // Both down and up Enter events are consumed before the EditText sees them, so no newline
        // is typed or mirrored; line breaks come only from the Enter button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        // Only ACTION_DOWN counts, so one press sends one delete; deleting from a non-empty field
        // is left to the EditText and the pipeline.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (TextUtils.isEmpty(edt_Input.getText().toString())) {
                LogUtils.iTag(TAG,"得到delete指令");
                sendDelete(1,"系统按键-删除 此时输入框为空");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtils.iTag(TAG, "onKey " + event.toString());
        return false;
    }

    /**
     * 前台后台切换发送通知
     */
    @Override
    protected void onStart() {
        super.onStart();
        // State 1 here and 0 in onStop tell the remote side when this screen enters or leaves the
        // foreground.
        NsConnectManger.getInstance().sendInputStateCommand(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NsConnectManger.getInstance().sendInputStateCommand(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded because initView exits early when not connected, leaving
        // mKeyBroadHelper and disposable null.
        if (edt_Input != null) {
            SupportHelper.hideSoftInput(edt_Input);
        }
        if (mKeyBroadHelper != null) {
            mKeyBroadHelper.destroy();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
