/*
 * Binds a list of Multiple items into the try-out RecyclerView, each row one inflated
 * tryout_title_item view used as a TextView. Rows whose item is a TryoutKeyboardTitle show its
 * title; every other item gets empty text.
 */
package il;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.chat.messenger.R;

import java.util.ArrayList;
import java.util.List;

/** The try-out list: title rows show their text. */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers fill this list directly and the adapter holds no other copy, so changes need a
     * notify call to show.
     */
    public final List<Multiple> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type only, and the anonymous subclass is needed because
        // RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tryout_title_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty text for non-title items clears whatever a recycled row showed before.
        Multiple item = items.get(position);
        ((TextView) holder.itemView).setText(item instanceof TryoutKeyboardTitle ? ((TryoutKeyboardTitle) item).title : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
