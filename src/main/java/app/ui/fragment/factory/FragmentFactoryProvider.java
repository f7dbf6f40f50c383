/*
 * ARouter provider that builds a VideoStateHolder from a Context and a TaskRecord.
 */
package app.ui.fragment.factory;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.download.model.TaskRecord;

public interface FragmentFactoryProvider extends IProvider {
    VideoStateHolder createFactory(Context context, TaskRecord taskRecord);
}
