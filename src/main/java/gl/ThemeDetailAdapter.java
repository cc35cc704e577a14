/*
 * Feeds a RecyclerView from the public items list, picking a row layout per item. onBindViewHolder
 * fills only ThemePageItem rows, with name, cover image and a click handler. Callers change items
 * directly, so they must call a notify method afterwards for the list to redraw.
 */
package gl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.chat.messenger.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The feed of the theme detail page: theme rows and native ad rows; the view type is the row's layout id. */
public final class ThemeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Item> items = new ArrayList<>();
    public Function1<ThemePageItem, Unit> onItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type lets onCreateViewHolder inflate viewType directly.
        // Any item that is not a NativeAdItem gets the theme row layout.
        return items.get(position) instanceof NativeAdItem ? R.layout.native_ad_item : R.layout.theme_feed_item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params but RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // A bare anonymous holder is enough, because every bind looks its views up by id again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows that are not ThemePageItem get no text, image or click listener here.
        if (!(items.get(position) instanceof ThemePageItem)) {
            return;
        }
        ThemePageItem item = (ThemePageItem) items.get(position);
        Theme theme = item.getPageItem();
        ((TextView) holder.itemView.findViewById(R.id.tvFeedName)).setText(theme.name);
        ImageView cover = holder.itemView.findViewById(R.id.ivCover);
        // Glide ties the load to the cover view, so binding a recycled row replaces that view's
        // earlier request. The placeholder shows until the preview image arrives.
        Glide.with(cover).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(cover);
        // onItemClickListener is read when the click happens, so a listener set after binding
        // still fires. A null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.invoke(item);
            }
        });
    }
}
