package app.request;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import app.sdk.core.module.AdapterRegistry;
import app.sdk.core.module.Binding;
import app.sdk.core.util.Logger2;
import app.sdk.core.util.StringUtils;
import app.text.codec.impl.decode.Coder;
import app.text.format.impl.decode.KeyFormatter;

import com.text.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;

public class DeepLinkResolver implements TaskDispatcher.Callback2 {
    public final RequestQueueEntry queueEntry;

    public DeepLinkResolver(RequestQueueEntry mainEvent) {
        queueEntry = mainEvent;
    }

    @Override // app.request.TaskDispatcher.Callback2
    public void onDone() {
        String callbackCode;
        Objects.requireNonNull(queueEntry.request);
        RequestBuilder2 request = queueEntry.request;
        Bundle bundle = request.arguments;
        Uri uri = request.uri;
        Map<String, String> params = uri == null ? Collections.emptyMap() : new ArrayMap<>();
        if (uri != null) {
            for (String query : uri.getQueryParameterNames()) {
                params.put(query, uri.getQueryParameter(query));
            }
        }
        for (Map.Entry<String, String> query2 : params.entrySet()) {
            bundle.putString(query2.getKey(), query2.getValue());
        }
        RequestQueueEntry requestQueueEntry = queueEntry;
        Objects.requireNonNull(requestQueueEntry);
        Map<RequestBuilder2, Binding> resolved = new LinkedHashMap<>();
        BaseBuilder requestBuilder = requestQueueEntry.request;
        String defaultHandler = Coder.decode(new byte[]{}, 122);
        Parcelable parcelable = requestBuilder.arguments.getParcelable(defaultHandler);
        if (parcelable instanceof Intent) {
            Bundle bundle2 = requestQueueEntry.request.arguments;
            String defaultHandler2 = StringDecoder.decode(new byte[]{}, 14);
            bundle2.remove(defaultHandler2);
            Intent intent = (Intent) parcelable;
            Logger2.DEFAULT.debug(Coder.decode(new byte[]{}, 39), requestQueueEntry.request.key, intent);
            List<ResolveInfo> info = requestQueueEntry.request.getContext().getPackageManager().queryIntentActivities(intent, 65536 /* 0x10000 */);
            if (!info.isEmpty()) {
                requestQueueEntry.request.flags = 1;
                Logger2.DEFAULT.debug(Coder.decode(new byte[]{}, 124), requestQueueEntry.request.key, info.get(0).activityInfo.name, Integer.valueOf(requestQueueEntry.request.flags));
                RequestBuilder2 request2 = requestQueueEntry.request;
                Binding clientShortcut = new Binding(1);
                clientShortcut.intent = intent;
                resolved.put(request2, clientShortcut);
            }
        } else {
            List<Binding> bindings = new ArrayList<>();
            List<Binding> exact = new ArrayList<>(AdapterRegistry.lookup(requestQueueEntry.request.uri));
            BaseBuilder requestBuilder2 = requestQueueEntry.request;
            String defaultHandler3 = StringDecoder.decode(new byte[]{}, 88);
            callbackCode = requestBuilder2.arguments.getString(defaultHandler3);
            if (!StringUtils.isEmpty(callbackCode) && requestQueueEntry.request.uri.toString().startsWith(callbackCode)) {
                for (Binding uriRedirector : AdapterRegistry.lookup(Uri.parse(requestQueueEntry.request.uri.getPath()))) {
                    if (uriRedirector.kind == 1) {
                        exact.add(uriRedirector);
                    }
                }
            }
            Collections.sort(exact, new RequestQueueEntry.PriorityComparator(null));
            // Kinds 1 to 3 keep only their first binding each; kind 4 bindings are all kept.
            SparseArray<Binding> mapping = new SparseArray<>();
            for (Binding mapping2 : exact) {
                if (mapping2.kind == 1) {
                    if (mapping.get(0) != null) {
                        Logger2.DEFAULT.warn(Coder.decode(new byte[]{}, 123), mapping2.describe());
                    } else {
                        mapping.put(0, mapping2);
                    }
                } else if (mapping2.kind == 2) {
                    if (mapping.get(1) != null) {
                        Logger2.DEFAULT.warn(StringDecoder.decode(new byte[]{}, 169), mapping2.describe());
                    } else {
                        mapping.put(1, mapping2);
                    }
                } else if (mapping2.kind == 3) {
                    if (mapping.get(2) != null) {
                        Logger2.DEFAULT.warn(StringDecoder.decode(new byte[]{}, 193), mapping2.describe());
                    } else {
                        mapping.put(2, mapping2);
                    }
                } else if (mapping2.kind == 4) {
                    bindings.add(mapping2);
                }
            }
            // Of kinds 1 to 3 only the first present one is used, in that order.
            if (mapping.get(0) != null) {
                bindings.add(mapping.get(0));
            } else if (mapping.get(1) != null) {
                bindings.add(mapping.get(1));
            } else if (mapping.get(2) != null) {
                bindings.add(mapping.get(2));
            }
            int i = 0;
            for (Binding variage : bindings) {
                RequestBuilder2 current = requestQueueEntry.request;
                Uri uri2 = current.uri;
                Bundle args = current.arguments;
                boolean matching = variage.matchesPart(0, variage.scheme, uri2.getScheme(), args);
                if ((matching && variage.matchesPart(1, variage.host, uri2.getHost(), args)) && variage.matchesPart(2, variage.path, uri2.getPath(), args)) {
                    RequestBuilder2 current2 = requestQueueEntry.request;
                    boolean multiple = bindings.size() > 1;
                    int intValue = variage.kind;
                    current2.flags = multiple ? -1 : intValue;
                    RequestBuilder2 current3 = current2;
                    if (multiple) {
                        // Each of several matches gets its own copy of the request with an indexed key.
                        String key = current3.key;
                        String stringUri = current3.uri.toString();
                        Uri uri3 = stringUri == null ? Uri.EMPTY : Uri.parse(stringUri);
                        RequestBuilder2 requestBuilder3 = new RequestBuilder2(uri3);
                        requestBuilder3.arguments = current3.arguments;
                        requestBuilder3.extras = current3.extras;
                        requestBuilder3.context = current3.context;
                        requestBuilder3.lifecycle = current3.lifecycle;
                        requestBuilder3.timestamp = current3.timestamp;
                        StringBuilder append = new StringBuilder().append(key);
                        requestBuilder3.key = KeyFormatter.appendDecodedIntResult(new byte[]{125}, 177, append, i);
                        requestBuilder3.flags = intValue;
                        current3 = requestBuilder3;
                    }
                    Logger2.DEFAULT.debug(StringDecoder.decode(new byte[]{}, 116), current3.key, variage.describe(), Integer.valueOf(variage.kind), variage.priority);
                    resolved.put(current3, variage);
                    i++;
                } else {
                    Logger2.DEFAULT.error(StringDecoder.decode(new byte[]{}, 105), variage.describe(), requestQueueEntry.request.uri);
                }
            }
        }
        if (resolved.isEmpty()) {
            Logger2.DEFAULT.warn(Coder.decode(new byte[]{}, 146));
            new RequestBuilder(queueEntry.request, Collections.singleton(queueEntry.request), 0, queueEntry.callback).duration = 404;
            RequestTracker.finishRequest(queueEntry.request, StringDecoder.decode(new byte[]{}, 45));
            return;
        }
        RequestBuilder target = new RequestBuilder(queueEntry.request, resolved.keySet(), resolved.size(), queueEntry.callback);
        if (resolved.size() > 1) {
            Logger2.DEFAULT.warn(Coder.decode(new byte[]{}, 26), Integer.valueOf(resolved.size()));
        }
        boolean[] finish = {false};
        for (Map.Entry<RequestBuilder2, Binding> entry : resolved.entrySet()) {
            if (finish[0]) {
                RequestTracker.finishRequest(entry.getKey(), Coder.decode(new byte[]{}, 77));
            } else {
                RequestBuilder2 request3 = entry.getKey();
                Binding variation = entry.getValue();
                TaskDispatcher.Callback2 requestBuilder4 = new TaskDispatcher.Callback2() {
                    @Override // app.request.TaskDispatcher.Callback2
                    public void onDone() {
                        Objects.requireNonNull(entry.getKey());
                        HashUtil.process(entry.getKey(), entry.getValue(), target, queueEntry.callback);
                        Objects.requireNonNull(entry.getKey());
                    }
                };
                Logger2.DEFAULT.debug(Coder.decode(new byte[]{}, 225), request3.key);
                Map registry = InstanceRegistry.classToInstance;
                Set<Class> pipelineModules = new ArraySet<>();
                Class[] tags = variation.requiredClasses;
                if (tags != null) {
                    pipelineModules.addAll(Arrays.asList(tags));
                }
                String[] names = variation.names;
                if (names != null) {
                    for (String decode : names) {
                        AdapterRegistry.init();
                        Binding binding = AdapterRegistry.bindings.get(decode);
                        pipelineModules.add(binding == null ? null : binding.moduleClass);
                    }
                }
                PriorityQueue modules = new PriorityQueue<>(5, new InstanceRegistry.InstanceOrderComparator());
                for (Class intentBinding3 : pipelineModules) {
                    modules.add(InstanceRegistry.getModule(intentBinding3));
                }
                RequestDispatcher.dispatch(modules, request3, requestBuilder4);
            }
        }
    }
}
