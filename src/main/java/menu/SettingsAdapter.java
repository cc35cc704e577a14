/*
 * Row holds the inflated TextView, and items is filled by callers. onItemClick can be set or
 * cleared at any time, because the click lambda reads it when tapped, not when bound; while it is
 * null, taps do nothing.
 */
package menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.chat.messenger.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Shows each SettingItem as a titled row; a tap hands the item to onItemClick. */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Row> {
    public final List<SettingItem> items = new ArrayList<>();
    public Function1<Object, ?> onItemClick;

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_setting layout's root must be a TextView, or this cast throws
        // ClassCastException.
        return new Row((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        SettingItem item = items.get(position);
        // item.title is a string resource id, so this picks the setText(int) overload.
        row.title.setText(item.title);
        // A new listener is set on each bind, so a recycled row reports the item it now shows.
        row.title.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView title;

        Row(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
