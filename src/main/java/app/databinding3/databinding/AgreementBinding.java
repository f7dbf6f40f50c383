package app.databinding3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.ui.agreement.PrivacyAgreementViewModel;

/** A consent dialog's binding: the title, summary and footer texts of the agreement view model. */
public abstract class AgreementBinding extends ViewsBinding {
    @Nullable
    private PrivacyAgreementViewModel viewModel;
    @Nullable
    private final TextView titleView;
    @Nullable
    private final TextView summary;
    @Nullable
    private final TextView footer;

    protected AgreementBinding(@NonNull View root, @Nullable TextView titleView, @Nullable TextView summary, @Nullable TextView footer) {
        super(root);
        this.titleView = titleView;
        this.summary = summary;
        this.footer = footer;
    }

    @Nullable
    public PrivacyAgreementViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable PrivacyAgreementViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindValues() {
        if (viewModel == null) return;
        show(titleView, viewModel.getTitleText());
        show(summary, viewModel.getSummaryText());
        show(footer, viewModel.getFooterText());
    }

    private static void show(@Nullable TextView view, LiveData<CharSequence> text) {
        if (view != null && text.getValue() != null) view.setText(text.getValue());
    }
}
