package com.kwad.components.ad.reward.presenter;

import androidx.annotation.Nullable;

import com.kwad.components.core.i.a;
import com.kwad.components.core.i.c;
import com.kwad.sdk.core.response.adinfo.b;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

import app.util.text.helper.MiscHelper;

import guard.runtime.strings.codec.impl.StringDecoder;

public final class RewardCachePresenter extends b_2 implements a.a_2 {
    @Override
    public final void J() {
        super.J();
        boolean cacheEnabled = com.kwad.sdk.core.local.a.Gx();
        String tag = StringDecoder.decode(new byte[]{}, 200);
        MiscHelper.logDebugBool(new StringBuilder(com.shield.text.codec.StringDecoder.decode(new byte[]{}, 107)), cacheEnabled, tag);
        SceneImpl sceneImpl = this.mAdTemplate.mAdScene;
        if (sceneImpl != null && cacheEnabled) {
            com.kwad.components.core.i.a.a(sceneImpl, this);
        }
    }

    @Override
    public final void d(@Nullable List<c> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 127), com.shield.text.codec.StringDecoder.decode(new byte[]{}, 159) + list.size());
        AdTemplate adTemplate = list.get(0).getAdTemplate();
        boolean cacheable = b.cG(adTemplate);
        List<a.a_2> listeners = this.qV.gh();
        if (cacheable) {
            com.kwad.sdk.core.local.a.e(b.cD(adTemplate), b.cE(adTemplate));
            if (listeners == null) {
                return;
            }
            for (a.a_2 listener : listeners) {
                listener.d(list);
            }
        }
    }

    @Override
    public final void onError(int i, String str) {
        List<a.a_2> listeners = this.qV.gh();
        if (listeners == null) {
            return;
        }
        for (a.a_2 listener : listeners) {
            listener.onError(i, str);
        }
    }

    @Override
    public final void onRequestResult(int i) {
        List<a.a_2> listeners = this.qV.gh();
        if (listeners == null) {
            return;
        }
        for (a.a_2 listener : listeners) {
            listener.onRequestResult(i);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}
