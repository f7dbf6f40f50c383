package com.kwad.components.ad.reward.presenter.endcard;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.components.ad.reward.e.g;
import com.kwad.components.ad.reward.e.l;
import com.kwad.components.ad.reward.g_2;
import com.kwad.components.ad.reward.apkinfo.k;
import com.kwad.components.ad.reward.presenter.b_2;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameView;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.webview.jshandler.as;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.adinfo.e;
import com.kwad.sdk.core.response.model.AdInfo;

import app.util.strings.codec.impl.StringCipher;
import app.util.text.helper.MiscHelper;

public final class EndCardPresenter extends b_2 implements as.b {

    private AdInfo mAdInfo;
    private DetailVideoView mDetailVideoView;
    @Nullable
    private com.kwad.components.ad.l.b preloadHolder;
    private TailFrameView tailFrameView;
    private volatile boolean tailFrameInited;
    private boolean endCardShown;
    private k jinniuEndCard;
    private boolean verifySuccess = false;

    private int savedVideoWidth = Integer.MIN_VALUE;
    private int savedGravity = Integer.MIN_VALUE;
    private Drawable backgroundDrawable;

    private void setVideoWidth(int width) {
        ViewGroup.LayoutParams layoutParams = mDetailVideoView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            mDetailVideoView.setLayoutParams(layoutParams);
        }
    }

    private final l mRewardVerifyListener = new l() {
        @Override
        public final void onRewardVerify() {
            ensureTailFrameInited();
            if (tailFrameView != null && g_2.P(mAdTemplate)) {
                tailFrameView.kp();
            }
        }
    };

    private g mPlayEndPageListener = new com.kwad.components.ad.reward.e.a() {
        @Override
        public final int getPriority() {
            return -1;
        }

        @Override
        public final void cn() {
            // Wait for the JS verify result unless the template allows showing anyway
            if (!e.ey(mAdTemplate)
                    && verifySuccess && qV.gg() == false) {
                return;
            }

            if (qV.pO || qV.pU) {
                return;
            }
            endCardShown = true;
            if (preloadHolder != null && (preloadHolder.am())) {
                endCardShown = false;
            }
            qV.qf = !endCardShown;
            if (endCardShown) {
                if (qV.pq != null) {
                    com.kwad.components.ad.reward.monitor.c.a(qV.mAdTemplate, qV.pB, StringDecoder.decode(new byte[]{}, 86),
                            com.kwad.sdk.core.response.b.b.cK(mAdTemplate), System.currentTimeMillis() - qV.pq.getLoadTime(), 1);
                }
                showTailFrame();
            }
        }
    };

    @Override

    public final void J() {


        super.J();
        final com.kwad.components.core.playable.a playableController = qV.po;
        if (playableController != null) {
            playableController.a(this);
        }
        mAdInfo = e.el(mAdTemplate);
        preloadHolder = qV.pq;
        qV.b(mPlayEndPageListener);
        com.kwad.components.ad.reward.b_2.fA().a(mRewardVerifyListener);

        tailFrameView.setCallerContext(qV);


        ViewStub stub = (ViewStub) findViewById(R.id
                .ksad_playend_native_jinniu);

        if (stub != null) {
            jinniuEndCard = new k(qV, stub);
        } else {
            ViewGroup root = (ViewGroup) findViewById(R.id
                    .ksad_reward_jinniu_end_card_root);

            jinniuEndCard = new k(qV, root);
        }
    }

    @Override

    public final void onCreate() {


        super.onCreate();
        this.tailFrameView = (TailFrameView) findViewById(R.id.ksad_video_tail_frame);
        this.mDetailVideoView = (DetailVideoView) findViewById(R.id.ksad_video_player);

        if (this.mDetailVideoView.getLayoutTransition() != null) {
            this.mDetailVideoView.getLayoutTransition().enableTransitionType(
                    LayoutTransition.CHANGING);
        }
    }

    @Override

    public final void onUnbind() {


        super.onUnbind();
        final com.kwad.components.core.playable.a playableController = qV.po;
        if (playableController != null) {
            playableController.b(this);
        }
        com.kwad.components.ad.reward.b_2.fA().b(mRewardVerifyListener);
        releaseTailFrame();
        qV.c(mPlayEndPageListener);
        // Restore the saved state of the video view
        if (mDetailVideoView != null) {
            if (savedGravity != Integer.MIN_VALUE) {
                mDetailVideoView.updateTextureViewGravity(savedGravity);
            }

            String tag = StringCipher.decode(new byte[]{}, 224);


            MiscHelper.logDebugWithIndex(new StringBuilder(StringDecoder.decode(new byte[]{}, 88)), savedVideoWidth, tag);


            if (savedVideoWidth != Integer.MIN_VALUE) {
                setVideoWidth(savedVideoWidth);
            }

            if (null != backgroundDrawable) {
                mDetailVideoView.setBackground(backgroundDrawable);
            }

        }
    }

    private void showTailFrame() {
        ensureTailFrameInited();
        tailFrameView.a(new com.kwad.components.ad.reward.widget.tailframe.b() {

            @Override

            public final void O(boolean isEndClick) {


                reportTailFrameAction(isEndClick);
            }
        });
        tailFrameView.setVisibility(View.VISIBLE);
    }

    private void ensureTailFrameInited() {
        if (tailFrameInited) {
            return;
        }
        initTailFrame();
    }

    private void initTailFrame() {

        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 224),
                StringCipher.decode(new byte[]{}, 11));
        tailFrameView.a(
                getContext(), qV.mScreenOrientation == 0,
                isVerticalMaterial());
        tailFrameInited = true;
    }


    private void releaseTailFrame() {
        if (!endCardShown) {
            return;
        }
        ensureTailFrameInited();
        tailFrameView.destroy();
        tailFrameView.setVisibility(View.GONE);
        jinniuEndCard.hide();

    }

    private boolean isVerticalMaterial() {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = com.kwad.sdk.core.response.b.a.aX(mAdInfo);
        return materialFeature.height > materialFeature.width;
    }

    private void reportTailFrameAction(boolean z) {
        int i = z ? 2 : 153;
        com.kwad.components.ad.reward.j.b.a(mAdTemplate,
                StringDecoder.decode(new byte[]{}, 151), null,
                new com.kwad.sdk.core.adlog.c.b().f(qV.mRootContainer.getTouchCoords()).cK(i),
                qV.mReportExtData);
        qV.pm.cm();
    }

    @Override
    public final void a(as.a result) {
        verifySuccess = result.isSuccess();
    }
}
