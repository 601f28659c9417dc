/*
 * Lists every activity that answers the main launcher intent, queried once in the constructor, and
 * binds each one to an item_app_drawer row with its icon and label. A tap reports only that
 * activity's package to the listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;

import java.util.List;

/**
 * Grid of the apps the launcher shows, each with its icon and label; a tap hands on its package.
 */
public class AppDrawerAdapter extends RecyclerView.Adapter<AppDrawerAdapter.Holder> {

    public interface OnAppClickListener {
        void onAppClick(String packageName);
    }

    public final PackageManager packageManager;
    public final OnAppClickListener listener;
    public final List<ResolveInfo> apps;

    public AppDrawerAdapter(Context context, OnAppClickListener listener) {
        this.packageManager = context.getPackageManager();
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The query runs once with no flags, so apps installed or removed later do not show until
        // a new adapter is made. An app with two launcher activities appears twice, both with the
        // same package.
        this.apps = packageManager.queryIntentActivities(intent, 0);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ResolveInfo app = apps.get(position);
        final String packageName = app.activityInfo.packageName;
        // The icon and label load from the package manager on every bind, on the thread doing the
        // binding.
        holder.icon.setImageDrawable(app.loadIcon(packageManager));
        holder.label.setText(app.loadLabel(packageManager));
        // The listener is reset on each bind, so a recycled row reports the app now at its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAppClick(packageName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does not search the row again.
            icon = itemView.findViewById(R.id.imgAppIcon);
            label = itemView.findViewById(R.id.tvAppName);
        }
    }
}
