package com.kwad.components.ad.reward.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.reward.config.b;
import com.kwad.components.ad.reward.g_2;
import com.kwad.components.ad.reward.l_2;
import com.kwad.sdk.core.adlog.c_2;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.a;
import com.kwad.sdk.core.response.adinfo.e;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.bg;
import com.kwad.sdk.utils.bw;

import app.util.text.helper.MiscHelper;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardShowHelper {
    private static long lastClickTime;

    private static boolean isDialogBlocked(AdTemplate adTemplate) {
        AdInfo adInfo = e.el(adTemplate);
        return e.k(adTemplate, b.k(adInfo));
    }

    private static boolean isAdSkipped(AdTemplate adTemplate) {
        return e.O(adTemplate);
    }

    private static boolean isVideoTemplate(AdTemplate adTemplate) {
        return a.ak(e.el(adTemplate));
    }

    private static void showRewardWithCallback(g_2 rewardPresenterContext, @NonNull final com.kwad.components.ad.reward.h_2.b callback) {
        long threshold;
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = e.el(adTemplate);
        final JSONObject reportExtData = rewardPresenterContext.mReportExtData;
        String message = StringDecoder.decode(new byte[]{}, 42);
        if ((threshold = a.ad(adInfo)) > 0 && a.L(adInfo) > threshold) {
            message = MiscHelper.appendDecodedOnlyResult(new byte[]{}, 226, new StringBuilder(StringDecoder.decode(new byte[]{}, 14)).append(threshold));
        }
        final com.kwad.components.ad.reward.h_2.c dialogInfo = com.kwad.components.ad.reward.h_2.a(rewardPresenterContext, message);
        g_2.a(rewardPresenterContext, dialogInfo, new com.kwad.components.ad.reward.h_2.b() {
            @Override
            public final void gz() {
                rewardPresenterContext.E(false);
                com.kwad.components.ad.reward.m.e player = rewardPresenterContext.pn;
                if (player != null) {
                    player.resume();
                }
                if (dialogInfo.getStyle() == 1 || dialogInfo.getStyle() == 2 || dialogInfo.getStyle() == 5 || dialogInfo.getStyle() == 8) {
                    c_2.p(adTemplate, 150);
                } else {
                    c_2.k(adTemplate, reportExtData);
                }
            }

            @Override
            public final void gy() {
                super.gy();
                rewardPresenterContext.E(false);
            }

            @Override
            public final void gq() {
                com.kwad.components.ad.reward.m.e player = rewardPresenterContext.pn;
                if (player != null) {
                    player.pause();
                }
                rewardPresenterContext.E(true);
                if (dialogInfo.getStyle() == 0) {
                    c_2.j(adTemplate, reportExtData);
                } else {
                    c_2.b(adTemplate, 149, reportExtData);
                }
            }

            @Override
            public final void e(int i, int i2) {
                super.e(i, i2);
                rewardPresenterContext.a(1, rewardPresenterContext.mContext, i, i2);
            }

            @Override
            public final void gx() {
                super.gx();
                c_2.p(adTemplate, 150);
                rewardPresenterContext.a(1, rewardPresenterContext.mContext, 156, 1);
            }

            @Override
            public final void G(boolean z) {
                rewardPresenterContext.E(false);
                if (!z) {
                    c_2.p(adTemplate, 151);
                }
                com.kwad.components.ad.reward.h_2.b listener = callback;
                if (listener != null) {
                    listener.G(z);
                }
            }
        });
    }

    public static void handleRewardPlay(g_2 rewardPresenterContext, boolean z) {
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = e.el(adTemplate);
        if (!rewardPresenterContext.pB) {
            playEndCard(rewardPresenterContext);
            return;
        }
        reportPlayTime(rewardPresenterContext);
        final boolean z2 = !rewardPresenterContext.gm() && isVideoTemplate(rewardPresenterContext.mAdTemplate);
        if (!isDialogBlocked(adTemplate) && !isAdSkipped(adTemplate) && rewardPresenterContext.qa >= a.ag(adInfo)) {
            if (rewardPresenterContext.pU) {
                rewardPresenterContext.hP();
            } else if (!rewardPresenterContext.qb && rewardPresenterContext.qa < a.ag(adInfo)) {
                if (z) {
                    rewardPresenterContext.hP();
                }
            } else {
                if (rewardPresenterContext.qb) {
                    rewardPresenterContext.H(2);
                } else {
                    rewardPresenterContext.H(1);
                }
                grantReward(rewardPresenterContext);
                if (a.bW(adInfo)) {
                    finishOnUiThread(rewardPresenterContext);
                } else {
                    finishAfterDelay(rewardPresenterContext);
                    l_2.j(rewardPresenterContext);
                }
            }
        } else if (z2) {
            showRewardWithCallback(rewardPresenterContext, new com.kwad.components.ad.reward.h_2.b() {
                @Override
                public final void G(boolean z3) {
                    super.G(z3);
                    if (b.k(adInfo)) {
                        rewardPresenterContext.hP();
                    } else if (a.bW(adInfo)) {
                        RewardShowHelper.forwardToEnd(rewardPresenterContext);
                    } else {
                        RewardShowHelper.finishAfterDelay(rewardPresenterContext);
                        l_2.j(rewardPresenterContext);
                    }
                }
            });
        } else if (a.bW(adInfo)) {
            finishOnUiThread(rewardPresenterContext);
        } else {
            finishAfterDelay(rewardPresenterContext);
            l_2.j(rewardPresenterContext);
        }
    }

    public static void forwardToEnd(g_2 rewardPresenterContext) {
        finishOnUiThread(rewardPresenterContext);
    }

    public static void skipToEndWithCallback(g_2 rewardPresenterContext) {
        skipToEndQuietly(rewardPresenterContext);
    }

    public static void cancelRewardVerify(g_2 rewardPresenterContext) {
        disableRewardVerify(rewardPresenterContext);
    }

    private static void playEndCard(g_2 rewardPresenterContext) {
        if (a.bV(e.el(rewardPresenterContext.mAdTemplate))) {
            finishOnUiThread(rewardPresenterContext);
        } else if (rewardPresenterContext.pD) {
            finishAfterDelay(rewardPresenterContext);
        } else {
            rewardPresenterContext.pG = true;
            g_2.a(rewardPresenterContext.pu, new com.kwad.sdk.f.a() {
                private void handle(com.kwad.components.ad.reward.k.a_2 listener) {
                    listener.jk();
                }

                @Override
                public final void accept(Object o) {
                    handle((com.kwad.components.ad.reward.k.a_2) o);
                }
            });
            rewardPresenterContext.pm.onVideoSkipToEnd(0L);
            c_2.i(rewardPresenterContext.mAdTemplate, rewardPresenterContext.mReportExtData);
            if (rewardPresenterContext.pn != null) {
                rewardPresenterContext.pn.release();
            }
            rewardPresenterContext.ga();
            handleDownloadClick(rewardPresenterContext);
        }
    }

    private static void finishOnUiThread(final g_2 rewardPresenterContext) {
        bw.runOnUiThread(new bg() {
            @Override
            public final void doTask() {
                rewardPresenterContext.gn();
                rewardPresenterContext.pm.onVideoSkipToEnd(rewardPresenterContext.qa);
                rewardPresenterContext.release();
                rewardPresenterContext.hP();
            }
        });
    }

    private static void reportPlayTime(g_2 rewardPresenterContext) {
        long j = rewardPresenterContext.pZ;
        int i = j != 0 ? (int) (j / 1000) : 0;
        long j2 = rewardPresenterContext.qa;
        int i2 = j2 != 0 ? (int) (j2 / 1000) : 0;
        c_2.e(rewardPresenterContext.mAdTemplate, rewardPresenterContext.mReportExtData, new com.kwad.sdk.core.adlog.c.b().cM(69).cP(i).cQ(i2));
    }

    public static void finishAfterDelay(final g_2 rewardPresenterContext) {
        rewardPresenterContext.pG = true;
        rewardPresenterContext.gn();
        if (i.z(rewardPresenterContext)) {
            bw.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    RewardShowHelper.skipToEndWithCallback(rewardPresenterContext);
                }
            }, 200L);
        } else {
            skipToEndQuietly(rewardPresenterContext);
        }
    }

    private static void skipToEndQuietly(g_2 rewardPresenterContext) {
        g_2.a(rewardPresenterContext.pu, new com.kwad.sdk.f.a() {
            private void handle(com.kwad.components.ad.reward.k.a_2 listener) {
                listener.jk();
            }

            @Override
            public final void accept(Object o) {
                handle((com.kwad.components.ad.reward.k.a_2) o);
            }
        });
        com.kwad.components.ad.reward.m.e player = rewardPresenterContext.pn;
        if (player != null) {
            player.skipToEnd();
        }
    }

    public static void dismissReward(g_2 rewardPresenterContext) {
        disableRewardVerify(rewardPresenterContext);
        rewardPresenterContext.hP();
    }

    public static void handleDownloadClick(g_2 rewardPresenterContext) {
        String tag = StringDecoder.decode(new byte[]{}, 28);
        Logger2.d(tag, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 36));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Ignore repeated calls within 300 ms
        if (elapsedRealtime - lastClickTime < 300) {
            Logger2.d(tag, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 21));
            return;
        }
        lastClickTime = elapsedRealtime;
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = e.el(adTemplate);
        if (shouldBlockAdRequest(adInfo, tag) || shouldBlockDownload(tag, adTemplate, adInfo)) {
            return;
        }
        Context context = rewardPresenterContext.mContext;
        com.kwad.sdk.core.adlog.c.b logBuilder = new com.kwad.sdk.core.adlog.c.b().cK(182).cW(8);
        boolean z = com.kwad.sdk.core.download.a.b.B(context, a.cT(adInfo)) == 1;
        Logger2.i(tag, StringDecoder.decode(new byte[]{}, 210) + z);
        if (z) {
            com.kwad.components.ad.reward.j.b.a(adTemplate, StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 157), logBuilder, null);
            com.kwad.components.ad.reward.h.a.k(context);
            return;
        }
        String target = a.cW(adInfo);
        Logger2.i(tag, StringDecoder.decode(new byte[]{}, 136) + target);
        if (com.kwad.sdk.utils.e.a(context, target, adTemplate)) {
            com.kwad.components.ad.reward.j.b.a(adTemplate, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 72), com.shield.text.codec.StringDecoder.decode(new byte[]{}, 24), logBuilder, null);
            c_2.h(adTemplate, 1, 8);
            com.kwad.components.ad.reward.h.a.k(context);
        } else if (com.kwad.sdk.utils.e.i(context, adTemplate)) {
            com.kwad.components.ad.reward.j.b.a(adTemplate, StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 20), logBuilder, null);
            c_2.h(adTemplate, 0, 8);
            com.kwad.components.ad.reward.h.a.k(context);
        } else {
            Logger2.i(tag, StringDecoder.decode(new byte[]{}, 71));
        }
    }

    public static void onPlayEnd(g_2 rewardPresenterContext) {
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = e.el(adTemplate);
        if (!rewardPresenterContext.pB) {
            disableRewardVerify(rewardPresenterContext);
            rewardPresenterContext.hP();
        } else if (isDialogBlocked(adTemplate) || isAdSkipped(adTemplate)) {
            reportPlayTime(rewardPresenterContext);
            boolean z = !rewardPresenterContext.gm() && isVideoTemplate(rewardPresenterContext.mAdTemplate) && !rewardPresenterContext.pG;
            if (z) {
                showRewardVerifyDialog(rewardPresenterContext);
                return;
            }
            disableRewardVerify(rewardPresenterContext);
            rewardPresenterContext.hP();
        } else {
            boolean z2 = rewardPresenterContext.qb;
            long ag = a.ag(adInfo);
            if (!z2 && rewardPresenterContext.qa >= ag) {
                z2 = true;
            }
            if (z2) {
                grantReward(rewardPresenterContext);
            }
            disableRewardVerify(rewardPresenterContext);
            rewardPresenterContext.hP();
        }
    }

    private static void showRewardVerifyDialog(g_2 rewardPresenterContext) {
        final AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        g_2.a(rewardPresenterContext, com.kwad.components.ad.reward.h_2.a(rewardPresenterContext, null), new com.kwad.components.ad.reward.h_2.b() {
            @Override
            public final void gq() {
                rewardPresenterContext.E(true);
                c_2.b(adTemplate, 149, rewardPresenterContext.mReportExtData);
            }

            @Override
            public final void G(boolean z) {
                rewardPresenterContext.E(false);
                if (!z) {
                    c_2.p(adTemplate, 151);
                }
                RewardShowHelper.cancelRewardVerify(rewardPresenterContext);
                rewardPresenterContext.hP();
            }

            @Override
            public final void gz() {
                rewardPresenterContext.E(false);
                c_2.p(adTemplate, 150);
            }
        });
    }

    private static void disableRewardVerify(g_2 rewardPresenterContext) {
        rewardPresenterContext.pm.i(false);
    }

    private static void grantReward(g_2 rewardPresenterContext) {
        rewardPresenterContext.pm.onRewardVerify();
    }

    private static boolean shouldBlockDownload(String str, AdTemplate adTemplate, AdInfo adInfo) {
        if (a.bK(adInfo)) {
            Logger2.i(str, StringDecoder.decode(new byte[]{}, 237));
            return true;
        } else if (!a.aF(adInfo)) {
            Logger2.i(str, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 225));
            return true;
        } else if (e.k(adTemplate, b.k(adInfo))) {
            Logger2.i(str, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 140));
            return true;
        } else if (g_2.g(adInfo)) {
            Logger2.i(str, StringDecoder.decode(new byte[]{}, 92));
            return true;
        } else {
            return false;
        }
    }

    private static boolean shouldBlockAdRequest(AdInfo adInfo, String str) {
        if (!b.hb()) {
            Logger2.e(str, StringDecoder.decode(new byte[]{}, 36));
            return true;
        }
        if (TextUtils.isEmpty(a.cW(adInfo))) {
            return true;
        }
        int ha = b.ha();
        MiscHelper.logDebugWithIndex(new StringBuilder(StringDecoder.decode(new byte[]{}, 48)), ha, str);
        if (ha <= 0) {
            return true;
        }
        return com.kwad.components.ad.reward.h.a.de() >= ha;
    }
}
