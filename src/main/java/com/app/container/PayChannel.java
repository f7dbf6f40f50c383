/*
 * Implements payment type 13 by delegating to two other registered channels, types 11 and 10. pay
 * creates a dialog, binds the type 11 channel to its positive button and type 10 to its negative
 * button, then shows the dialog if both are ready or, if only one is, sends a JSON order straight
 * to PaymentBridge. Each button click passes a version 2 copy of the config, marked with the
 * chosen type, to reportOrder. reportOrder submits the order fields and extras to OrderManager
 * and, when OrderManager holds temporary order info, reports an event with device details. init
 * must succeed before pay does more than fail with status -2.
 */
package com.app.container;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welbetra.DeviceInfo;
import com.text.codec.util.StringDecoder;
import com.garsalin.apc.PaymentBridge;

import java.util.HashMap;
import java.util.Set;

import app.report.AdManager;
import app.cache2.PrefsStore;
import app.cache2.LogUtil;
import app.ui.dialog.OrderManager;
import app.ui.dialog.PayConfig;
import app.ui.dialog.PayManager;
import app.ui.dialog.PopupDialog;
import sdk.core.pay.base.PayDialogFactory;
import com.lorviren.EventReporter;
import sdk.strings.builder.flags.FlagMessageBuilder;
import sdk.strings.codec.text.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayChannel extends app.ui.dialog.PayChannel {

    public static final String PAYFILE = StringDecoder.decode(new byte[]{  }, 217);

    public static final int PAYTYPE = 13;

    public static final int PAYATTR = 2;

    /**
     * Replaced on every pay call; its buttons are bound to the type 11 and type 10 channels by the
     * try methods.
     */
    private PopupDialog payDialog;

    @Override
    public String getFeeInfoFileName() {
        return StringDecoder.decode(new byte[]{  }, 236);
    }

    @Override
    public int getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    @Override
    public boolean init(Context context) {
        // A repeated call returns here, so this channel is never registered with PayManager twice.
        if (isInited())
            return true;
        // Registration and onInitFinish run only after fee info loads; on failure nothing is
        // registered and false is returned.
        if (super.initFeeInfo(context)) {
			PayManager.getPayManager().register(this);
            onInitFinish();
            return true;
        }
        return false;
    }

    /**
     * Builds the order map from the config fields plus one fixed entry, then overlays the extras,
     * so an extras key equal to a field key replaces that field's value.
     */
    private static void submitOrderEvent(final PayConfig config, int payType) {
        HashMap<String, Object> dict = new HashMap<String, Object>();

        String value = config.getOrderId();
        dict.put(TextDecoder.decode(new byte[]{  }, 234), value);

		Integer numValue = config.getRetryCount();
		dict.put(StringDecoder.decode(new byte[]{  }, 4), numValue);

		value = config.getSubject();
		dict.put(StringDecoder.decode(new byte[]{  }, 85), value);

		numValue = config.getAmount();
		dict.put(StringDecoder.decode(new byte[]{  }, 131), numValue);

		value = config.getDescription();
		dict.put(TextDecoder.decode(new byte[]{  }, 129), value);

		value = config.getReturnUrl();
		dict.put(StringDecoder.decode(new byte[]{  }, 186), value);

		dict.put(TextDecoder.decode(new byte[]{  }, 153), TextDecoder.decode(new byte[]{  }, 2));

		HashMap attach = config.getExtras();
        if (attach != null && !attach.isEmpty()) {
            for (String key: (Set<String>) attach.keySet()) {
                Object obj = attach.get(key);
                dict.put(key, obj);
            }
        }

        // Temp info is read only after orderPay returns, so the event uses whatever OrderManager
        // holds at that point.
        OrderManager.getInstance().orderPay(dict);

        HashMap<String, String> tempInfo = OrderManager.getInstance().getOrderTempInfo();
        // With null or empty temp info no event is reported, though the order has already been
        // submitted.
        if (tempInfo != null && !tempInfo.isEmpty()) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            String temp = DeviceInfo.getSystemProperty();
            map.put(TextDecoder.decode(new byte[]{  }, 77), temp);

            temp = DeviceInfo.getDeviceInfo();
            map.put(TextDecoder.decode(new byte[]{  }, 162), temp);

            Object val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 135));
            map.put(TextDecoder.decode(new byte[]{  }, 45), val);

            val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 62));
            map.put(StringDecoder.decode(new byte[]{  }, 68), val);

			val = tempInfo.get(TextDecoder.decode(new byte[]{  }, 169));
			map.put(StringDecoder.decode(new byte[]{  }, 155), val);

			val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 188));
			map.put(StringDecoder.decode(new byte[]{  }, 80), val);

			val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 74));
			map.put(TextDecoder.decode(new byte[]{  }, 92), val);

            // The type goes into the event as text, e.g. 10 becomes "10".
            String tempPayType = String.valueOf(payType);
            map.put(StringDecoder.decode(new byte[]{  }, 187), tempPayType);

            // An optional stored field is parsed into extra entries merged last, so they overwrite
            // earlier keys of the same name; a parse failure is only logged and the event is still
            // reported without them.
            temp = tempInfo.get(TextDecoder.decode(new byte[]{  }, 37));
            if (temp != null && temp.length() > 0) {
                try {
                    map.putAll(PrefsStore.parseStringMap(temp));
                } catch (Exception e) {
                    String errMsg = TextDecoder.decode(new byte[]{  }, 22) + e.toString();
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{  }, 0), errMsg);
                }
            }

            String name = StringDecoder.decode(new byte[]{  }, 206);
            Context context = AdManager.getManager().getContext();
            EventReporter.reportEvent(name, map);
        }
    }


    /**
     * Called from the dialog button listeners with the type of the channel whose button was
     * pressed.
     */
    public static void reportOrder(PayConfig config, int payType) {
        submitOrderEvent(config, payType);
    }

    /**
     * Returns false and leaves the dialog untouched when channel 10 is missing or not initialised;
     * otherwise channel 10 finishing dismisses the dialog, and the negative button reports the
     * order as type 10.
     */
    private boolean tryPayWithChannel10(final PopupDialog dialog, PayConfig config) {
        app.ui.dialog.PayChannel channel = PayManager.getPayManager().getPayItemByType(10);
        if (channel == null || !channel.isInited())
            return false;

        channel.setOnBasePayFinish(new app.ui.dialog.PayChannel.OnPayFinishListener() {
            @Override
            public void onPayFinished(PayConfig result) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        // Only this new PayConfig, built from the map form of config, gets version 2 and type 10;
        // the caller's config is left as given and is also used for the type 11 binding.
        HashMap<String, String> param = PayConfig.toMap(config);
        final PayConfig payConfig = new PayConfig(param);
        payConfig.setVersion(2);
        payConfig.setPayType(10);
		dialog.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reportOrder(payConfig, 10);
			}
		});

        return true;
    }

    /**
     * Serialises the order fields and the chosen type for PaymentBridge; on a JSONException the
     * trace is printed and the fields already put are still returned.
     */
    private String buildOrderJson(PayConfig config, int payType) {
        JSONObject payjson = new JSONObject();
        try {
            payjson.put(StringDecoder.decode(new byte[]{  }, 8), config.getOrderId());
            payjson.put(StringDecoder.decode(new byte[]{  }, 233), config.getRetryCount());
            payjson.put(StringDecoder.decode(new byte[]{  }, 27), config.getSubject());
            payjson.put(StringDecoder.decode(new byte[]{  }, 23), payType);
            payjson.put(TextDecoder.decode(new byte[]{  }, 98), config.getRemark());
            payjson.put(StringDecoder.decode(new byte[]{  }, 84), config.getDescription());
            payjson.put(TextDecoder.decode(new byte[]{  }, 132), config.getReturnUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payjson.toString();
    }

    /**
     * Same pattern as tryPayWithChannel10, but for type 11 bound to the positive button.
     */
    private boolean tryPayWithChannel11(final PopupDialog dialog, PayConfig config) {
        app.ui.dialog.PayChannel channel = PayManager.getPayManager().getPayItemByType(11);
        if (channel == null || !channel.isInited())
            return false;

        channel.setOnBasePayFinish(new app.ui.dialog.PayChannel.OnPayFinishListener() {

            @Override
            public void onPayFinished(PayConfig config) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        HashMap<String, String> param = PayConfig.toMap(config);
        final PayConfig payConfig = new PayConfig(param);
        payConfig.setVersion(2);
        payConfig.setPayType(11);
		dialog.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reportOrder(payConfig, 11);
			}
		});

        return true;
    }

    @Override
    public void pay(Activity activity, final PayConfig config) {
        // Without init the request fails at once with status -2 through onPayFinish, and no dialog
        // is created.
        if (!isInited()) {
            config.setStatusCode(-2);
            onPayFinish(config);
            return;
        }

        // The factory callback forwards its result to onPayFinish, which is how the dialog path
        // reports completion.
        payDialog = PayDialogFactory.getInstance2().createDialog(config,
                new PayDialogFactory.OrderCallback() {

                    @Override
                    public void onResult(PayConfig payConfig) {
                        onPayFinish(payConfig);
                    }
                });

        // Both probes run before anything is shown, and each binds its button even when the other
        // fails.
        boolean bFlag = tryPayWithChannel11(payDialog, config);
		boolean bFlag2 = tryPayWithChannel10(payDialog, config);

        // The two availability flags are logged before a path is chosen.
        StringBuilder msg = new StringBuilder();
        FlagMessageBuilder.appendDecodedBoolQuiet(new byte[]{  }, 247, msg, bFlag);
        String msgStr = FlagMessageBuilder.appendDecodedBoolResult(new byte[]{  }, 169, msg, bFlag2);
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{  }, 214), msgStr);

        if (bFlag && bFlag2) {
            // Both channels are available: let the user pick one in the dialog
            payDialog.show();

			// The same device and temp info mapping as in submitOrderEvent is reported here under
			// its own keys and without a pay type.
			HashMap<String, String> tempInfo = OrderManager.getInstance().getOrderTempInfo();
			if (tempInfo != null && !tempInfo.isEmpty()) {
				HashMap<String, Object> map = new HashMap<String, Object>();

				String temp = DeviceInfo.getSystemProperty();
				map.put(StringDecoder.decode(new byte[]{  }, 91), temp);

				temp = DeviceInfo.getDeviceInfo();
				map.put(TextDecoder.decode(new byte[]{  }, 117), temp);

				Object val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 144));
				map.put(TextDecoder.decode(new byte[]{  }, 37), val);

				val = tempInfo.get(TextDecoder.decode(new byte[]{  }, 83));
				map.put(TextDecoder.decode(new byte[]{  }, 83), val);

				val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 233));
				map.put(StringDecoder.decode(new byte[]{  }, 22), val);

				val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 123));
				map.put(TextDecoder.decode(new byte[]{  }, 179), val);

				val = tempInfo.get(StringDecoder.decode(new byte[]{  }, 109));
				map.put(TextDecoder.decode(new byte[]{  }, 133), val);

				temp = tempInfo.get(TextDecoder.decode(new byte[]{  }, 130));
				if (temp != null && temp.length() > 0) {
					try {
						map.putAll(PrefsStore.parseStringMap(temp));
					} catch (Exception e) {
						String errMsg = StringDecoder.decode(new byte[]{  }, 150) + e.toString();
						LogUtil.debugWithStack(StringDecoder.decode(new byte[]{  }, 205), errMsg);
					}
				}

				String name = TextDecoder.decode(new byte[]{  }, 12);
				Context context = AdManager.getManager().getContext();
				EventReporter.reportEvent(name, map);
			}
        } else if (bFlag || bFlag2) {
            // Only one channel is available: pay through it directly
            int payType;
            // bFlag stands for type 11, so type 10 is chosen only when the type 11 probe failed.
            if (!bFlag) {
                payType = 10;
            } else {
                payType = 11;
            }
            String payJson = buildOrderJson(config, payType);
			// On this path the dialog created above is never shown.
			PaymentBridge.startPay(payJson);
        }
    }

}
