/*
 * Detects shakes from the accelerometer. The constructor registers the listener with the system
 * sensor service. Each sensor event is sampled at most once per 100 ms, compared with the previous
 * sample and turned into a speed value. When that speed reaches the threshold, the single
 * registered callback is called, so it must be set through setOnShakeListener before the first
 * qualifying event. start and stop register and unregister the listener, so a caller can pause
 * detection and resume it later.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听器
 */
public class ShakeListener implements SensorEventListener {
    private SensorManager sensorManager;
    private OnShakeListenerCallBack onShakeListener;
    private Context mContext;
    private Sensor sensor;

    private static final int UPTATE_INTERVAL_TIME = 100;//更新间隔时间限制
    /**
     * A speed at or above this value, in the scaled units computed in onSensorChanged, counts as a
     * shake.
     */
    private static final int SPEED_SHRESHOLD = 1000;
    /**
     * This starts at 0, so the first interval is the full epoch time in milliseconds; the first
     * sample therefore yields a near-zero speed and only seeds lastX, lastY and lastZ.
     */
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public interface OnShakeListenerCallBack{
        public void onShake();
    }
//    1.传感器管理器：SensorManager
//    2.传感器：Sensor
//    3.传感器事件：SensorEvent
//    4.传感器监听器：SensorEventListener

    public ShakeListener(Context context) {
        mContext=context;
        start();
    }



    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    //当传感器事件改变时调用
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //现在检测时间
        long currentTime = System.currentTimeMillis();
        //两次检测的时间间隔
        long timeInterval = currentTime - lastUpdateTime;
        //判断是否达到时间间隔
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            // Events that arrive within 100 ms of the last accepted one are dropped without
            // updating the stored sample, so each delta spans at least that interval.
            return;
        }
        //更新检测时间
        lastUpdateTime = currentTime;

        //传感器信息
        float x = sensorEvent.values[SensorManager.DATA_X];
        float y = sensorEvent.values[SensorManager.DATA_Y];
        float z = sensorEvent.values[SensorManager.DATA_Z];

        //手机位置变化
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY=y;
        lastZ=z;
        //摇动速度
        double speed= Math.sqrt(deltaX*deltaX+deltaY*deltaY+deltaZ*deltaZ)/timeInterval*10000;
        if (speed>=SPEED_SHRESHOLD){
            // Fires once for each qualifying sample with no further debounce, so a caller that
            // wants a single shake must stop detection itself.
            onShakeListener.onShake();
        }
    }

    //设置摇一摇回调
    public void setOnShakeListener(OnShakeListenerCallBack onShakeListenerCallBack){
        onShakeListener=onShakeListenerCallBack;
    }

    //注册监听器
    public void start(){
        //传感器管理器实例化
        sensorManager=(SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager!=null){
            //获取传感器
            sensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        // Registration happens only when both the service and an accelerometer exist; otherwise no
        // events arrive and no shake is ever reported.
        if (sensor!=null){
            //注册监听
            sensorManager.registerListener(this,sensor,SensorManager.SENSOR_DELAY_GAME);
        }
    }
    public void stop(){
        // Removes this listener from every sensor it was registered for; start can register it
        // again later.
        sensorManager.unregisterListener(this);
    }
}
