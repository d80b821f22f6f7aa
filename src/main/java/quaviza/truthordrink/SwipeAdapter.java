package quaviza.truthordrink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The cards of the stack. The last card is always blank: it lies behind the top card, and comes
 * to the top when that one is swiped.
 */
public class SwipeAdapter extends RecyclerView.Adapter<SwipeAdapter.ViewHolder> {
  private final ArrayList<DataModel> data;
  private final Context context;

  public SwipeAdapter(ArrayList<DataModel> data, Context context) {
    this.data = data;
    this.context = context;
  }

  /**
   * Puts the card on the blank card that has just come to the top, and keeps a blank one behind.
   */
  public void setTruthOrDares(DataModel model) {
    int top = data.size() - 1;
    data.set(top, model);
    data.add(new DataModel("", ""));
    notifyItemChanged(top);
    notifyItemInserted(top + 1);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.card, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.title.setText(data.get(position).title);
    holder.text.setText(data.get(position).text);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView text;

    ViewHolder(View view) {
      super(view);
      title = view.findViewById(R.id.cardTitle);
      text = view.findViewById(R.id.cardText);
    }
  }
}
