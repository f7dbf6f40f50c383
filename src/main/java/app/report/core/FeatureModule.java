/*
 * Base for pluggable modules that receive activity lifecycle events, run permission requests and
 * data uploads, and hand results back as ReportPayload through ReportCallback. Subclasses must
 * supply the abstract members: state queries such as isSupported, isInitialized and hasPermission,
 * callback registration, payload building, activity results, retry and release. Every other hook
 * does nothing by default. getName and getExtras return null and getEnabledState returns false, so
 * callers must handle those defaults.
 */
package app.report.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 功能模块基类。
 * 除抽象方法外，其余方法均为空的默认实现，供子类按需重写。
 */
public abstract class FeatureModule {

    public void recordEvent(String key, String value) {
    }

    public void onDataUpdated(HashMap<String,String> data){

    }
    /**
     * Default is null, so callers that key on the name must allow for it.
     */
    public String getName(){
        return null;
    }

    /**
     * Returns a boxed Boolean; the base default is false, not null.
     */
    public Boolean getEnabledState() {
        return false;
    }

    public abstract void requestPermissions(
            int permissionId,
            String[] permissions,
            String title,
            String message,
            ReportCallback callback);
    public abstract int getType();

    public void onActivityCreateWithState(Activity activity, Bundle savedInstanceState) {

    }

    public abstract boolean isSupported();

    public void applyData(HashMap<String, String> data){

    }

    public void processData(HashMap<String,String> data, ReportCallback callback){
        // 默认实现为空
    }

    public abstract void registerCallback(ReportCallback callback);

    public abstract boolean isInitialized();

    public void onActivityCreate(Activity activity){

    }

    /**
     * 以短时 Toast 显示提示文本。
     *
     * @param message 提示文本
     */
    public void showToast(String message){
        // The context comes from AdManager.getManager() rather than from an activity, so this
        // relies on that manager already holding a context.
        Toast.makeText(app.report.AdManager.getManager().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void queryWithCallback(int moduleId, ReportCallback callback){
        // 默认实现为空
    }

    public void onActivityDestroyed(Activity activity){}
    public void onActivityStart(Activity activity){}

    /**
     * Abstract cleanup that every subclass must implement; onModuleDestroy is a separate no-op
     * hook.
     */
    public abstract void release();

    public abstract ReportPayload buildPayload();

    public void onConfigChanged(Activity activity, Configuration newConfig) {
        // 空实现
    }

    public void onActivityStop(Activity activity) {

    }

    public void onActivityFinish(Activity activity) {
    }

    public void onActivityNewIntent(Activity activity, Intent intent) {

    }

    public  abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public  abstract ReportPayload getPayload();

    public abstract void requestWithRetry(ReportCallback callback,int intervalSeconds);


    public void onModuleDestroy(){}

    public  void onActivityRestart(Activity activity){

    }

    public abstract void unregisterCallback(ReportCallback callback);

    public void sendRequest(String baseUrl, String paramsJson, ReportCallback callback){
        // 默认实现为空，子类可重写
    }
    public void fetchData(HashMap<String,String> data, ReportCallback callback){

    }
    public void onActivityInit(Activity activity){

    }
    public abstract void uploadData(HashMap<String,String> data,ReportCallback callback);
    public abstract boolean hasPermission();
    public void runInBackground(Context context, Runnable r) {
    }

    /**
     * Default is null, not an empty map.
     */
    public HashMap<String,String> getExtras(){
        return null;
    }
}
