/*
 * RecyclerView adapter for the more-apps list. Each row is inflated from item_exit_app, and its
 * holder keeps the icon and name views. Binding sets the name, hands the icon to g_2 and makes a
 * tap open the app's link as an ACTION_VIEW intent.
 */
package com.fenrovex.threedcollagemaker.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.g_2;
import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.models.AppItem;

import java.util.ArrayList;

/**
 * The "more apps" list: each app's icon and name; a tap opens the app's link. The kind is the
 * list's kind; 1, the exit grid, is the only one the app uses.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

    private final Context context;
    private final ArrayList<AppItem> apps;

    public AppListAdapter(Context context, ArrayList<AppItem> apps, int kind) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * Looks the views up once per inflated row, so binding a recycled row does no findViewById.
     */
    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_exit_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Declared final so the click listener below captures this row's app; a rebind replaces
        // the listener.
        final AppItem app = apps.get(position);
        holder.name.setText(app.getAppName());
        g_2.b(context).a(app.getAppIcon()).a(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link string is parsed into a Uri, and the system chooses which installed app
                // handles it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
