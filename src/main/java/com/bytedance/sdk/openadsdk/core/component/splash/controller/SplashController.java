/*
 * Chooses how a splash ad is fetched from a stage number: a live request through SplashAdLoader, a
 * lookup through SplashPreloader, or both, either one after the other or in parallel. Results
 * reach the caller through one outer callback. In the parallel stages the two inner callbacks
 * share the volatile flags and the splashAd and splashResult fields, so each can see what the
 * other has already produced. Some live successes that arrive after another success was delivered,
 * or after cancel(), are handed to the SplashLoader helper through loadSplash instead of the
 * caller.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.controller;

import android.text.TextUtils;

import com.strings.codec.decoder.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.SplashAdLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.SplashPreloader;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import strings.runtime.codec.decoder.impl.SecondaryStringDecoder;

/**
 * splash加载过程中 自适应控制器
 */
public class SplashController {

	/** 
	 * 控制器中的请求 
	 * */
	private SplashRequest request;
	
	/**
	 *  控制器中的结果回调
	 */
	private SplashCallback<SplashAd2, SplashResult> callback;
	
	/**
	 * 缓存相关 业务管理类
	 */
	private SplashLoader helper;
	
	/**
	 * 是否已回调成功结果
	 */
	public volatile boolean loaded;
	
	/**
	 * 预加载是否已返回失败结果
	 */
	public volatile boolean hasResult; 
	
	/**
	 * 实时请求是否已返回失败结果
	 */
	public volatile boolean resultReceived;

	/**
	 * 是否取消
	 */
	public volatile boolean cancelled;
	
	/**
	 * 实时请求获得的model
	 */
	private SplashAd2 splashAd;
	
	/**
	 * 预加载返回的失败结果
	 */
	private SplashResult splashResult;
	
	/**
	 * If request or callback is null, no field is set, so every later loadStage call returns at
	 * once; splashLoader may be null, and each use of helper checks for that.
	 */
	public SplashController(SplashRequest request, SplashCallback<SplashAd2, SplashResult> callback, SplashLoader splashLoader) {
		if(request==null || callback==null){
			return;
		}
		this.request = request;
		this.callback = callback;
		this.helper = splashLoader;
	}
	
	/**
	 * 加载
	 * @param stage
	 */
	public void loadStage(final int stage){
		if(request==null || callback==null){
			return ;
		}
		LogManager.error(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 3) + stage);
		// Stage values other than 0 to 4 fall to default and start no load.
		switch (stage) {
		case 0:
		{
			// 只做实时请求 结果直接交给外部回调
			new SplashAdLoader().load(request, callback);
			break;
		}
		case 1:
		{
			// 先走预加载 预加载失败后再实时请求
			SplashPreloader splashPreloader = new SplashPreloader(helper);
			// Stage 1 runs in sequence: the live request is started only from inside the preload
			// failure handler.
			splashPreloader.load(request, new SplashCallback<SplashAd2, SplashResult>() {

				@Override
				public void onSuccess(SplashAd2 loadData) {
					callback.onSuccess(loadData);
					// The helper preloads again only when SplashLoader.isFlagEnabled accepts this
					// stage and both helper and request exist.
					if(SplashLoader.isFlagEnabled(stage) && helper!=null && request!=null) {
						helper.preload(request.getExtraInfo(), request.getTrackingEvent());
					}
				}

				@Override
				public void onFailure(SplashResult result) {
					if(result!=null && request!=null ) {
						// The preload failure's code and message are copied into the request
						// before the same request is reused for the live load.
						request.update(result.getResultCode());
						request.update(result.getErrorMessage());
					}
					new SplashAdLoader().load(request, new SplashCallback<SplashAd2, SplashResult>() {
						@Override
						public void onSuccess(SplashAd2 loadData) {
							// cancelled is read when the live result arrives, so a cancel made
							// while the request was in flight sends the ad to the helper with type
							// 1 instead of the caller.
							if(cancelled){
								// 已取消 则把结果交给缓存管理
								if(helper!=null && request!=null ) {
									helper.loadSplash(loadData, request.getExtraInfo(), true, 1);
								}
								return;
							}
							callback.onSuccess(loadData);
						}

						@Override
						public void onFailure(SplashResult result) {
							callback.onFailure(result);
							if(SplashLoader.isFlagEnabled(stage) && helper!=null && request!=null) {
								helper.preload(request.getExtraInfo(), request.getTrackingEvent());
							}
						}
					});
				}

			});
			
			break;
		}
		case 2:
		{
			// 实时请求与预加载并行执行 两者结果都交给外部回调
			SplashAdLoader splashAdLoader = new SplashAdLoader();
			// Both loaders report to the caller on their own, so the caller may receive two
			// results, one from each source.
			splashAdLoader.load(request, new SplashCallback<SplashAd2, SplashResult>() {
				@Override
				public void onSuccess(SplashAd2 loadData){
					splashAd = loadData;
					// The preload failure handler does the same stamping for the opposite arrival
					// order, so the live ad carries the preload error whichever result comes
					// first.
					if(splashResult!=null && loadData!=null) {
						loadData.update(splashResult.getResultCode());
						loadData.update(splashResult.getErrorMessage());
					}
					LogManager.error(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 42) + loadData.getAdId());
					callback.onSuccess(loadData);
				}

				@Override
				public void onFailure(SplashResult result) {
					LogManager.error(StringDecoder.decode(new byte[]{}, 247), SecondaryStringDecoder.decode(new byte[]{}, 246));
					callback.onFailure(result);
				}

			});
			SplashPreloader splashPreloader = new SplashPreloader(helper);
			splashPreloader.load(request, new SplashCallback<SplashAd2, SplashResult>() {

				@Override
				public void onSuccess(SplashAd2 loadData) {
					LogManager.error(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 36) + loadData.getAdId());
					callback.onSuccess(loadData);
				}

				@Override
				public void onFailure(SplashResult result) {
					splashResult = result;
					LogManager.error(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 131));
					if(splashAd!=null && result!=null) {
						splashAd.update(result.getResultCode());
						splashAd.update(result.getErrorMessage());
					}
					callback.onFailure(result);
				}

			});
		 
			break;
		}
		case 3:
		{
			// 实时请求与预加载并行执行 先到的成功结果展示 两者都失败才回调失败
			SplashAdLoader splashAdLoader = new SplashAdLoader();
			splashAdLoader.load(request, new SplashCallback<SplashAd2, SplashResult>() {

				@Override
				public void onSuccess(SplashAd2 loadData) {
					// 记录临时变量
					splashAd = loadData;
					// The first success wins: loaded is checked and then set, so a later success
					// from either source is not passed to the caller.
					if(!loaded && !cancelled) {
						if(splashResult!=null && loadData!=null) {
							loadData.update(splashResult.getResultCode());
							loadData.update(splashResult.getErrorMessage());
						}
						loaded = true;
						callback.onSuccess(loadData);
						return;
					}
					// 已展示或已取消 则把结果交给缓存管理
					if(helper!=null && request!=null) {
						// A live ad that loses the race or arrives after cancel is given to the
						// helper with type 3.
						helper.loadSplash(loadData, request.getExtraInfo(), true, 3);
					}
				}

				@Override
				public void onFailure(SplashResult result) {
					// Each failure handler sets its own flag and then reports failure only if the
					// other side has already failed. Example: live fails first (resultReceived
					// true, hasResult false, nothing sent), then preload fails (hasResult true,
					// resultReceived true, failure sent once). If the live request succeeded
					// instead, resultReceived stays false and no failure is sent.
					resultReceived = true;
					// 预加载也已失败 才回调失败
					if(hasResult) {
						callback.onFailure(result);
					}
					if(SplashLoader.isFlagEnabled(stage) && helper!=null && request!=null) {
						helper.preload(request.getExtraInfo(), request.getTrackingEvent());
					}
				}

			});
			SplashPreloader splashPreloader = new SplashPreloader(helper);
			splashPreloader.load(request, new SplashCallback<SplashAd2, SplashResult>() {

				@Override
				public void onSuccess(SplashAd2 loadData) {
					// 防止已经加载了 则跳过
					if(loaded){
						return;
					}
					loaded = true;
					callback.onSuccess(loadData);
				}

				@Override
				public void onFailure(SplashResult result) {
					splashResult = result;
					if(splashAd!=null && result!=null) {
						splashAd.update(result.getResultCode());
						splashAd.update(result.getErrorMessage());
					}
					hasResult = true;
					// 实时请求也已失败 才回调失败
					if(resultReceived) {
						callback.onFailure(result);
					}
				}

			});
			break;
		}
		case 4:
		{
			// 只做预加载逻辑
			SplashPreloader splashPreloader = new SplashPreloader(helper);
			// Stage 4 passes preload results straight through and makes no live request.
			splashPreloader.load(request, new SplashCallback<SplashAd2, SplashResult>() {

				@Override
				public void onSuccess(SplashAd2 loadData) {
					callback.onSuccess(loadData);
				}

				@Override
				public void onFailure(SplashResult result) {
					callback.onFailure(result);
				}

			});
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 取消过程
	 */
	public void cancel(){
		// Only sets the flag: loads already started keep running, and callbacks check it when they
		// fire.
		cancelled = true;
	}

	/**
	 * Returns true only when both arguments are non-null, the token is non-empty and eventType is
	 * zero or negative; for example eventType 1 gives false.
	 */
	public static boolean isAdValid(AdExtraInfo extraInfo, TrackingEvent trackingToken){
		if(extraInfo==null || trackingToken==null || TextUtils.isEmpty(extraInfo.getToken())){
			return false;
		}
		if(trackingToken.eventType>0){
			return false;
		}
		return true;
	}
	
}
