package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.base.recycler.adapter.RecyclerAdapter;

public interface ItemClickListener {
    void onItemClick(
            @NonNull RecyclerAdapter adapter,
            @NonNull View view,
            int position);
}
