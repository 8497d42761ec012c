/*
 * Shows saved test results in a RecyclerView, one row per TestResultModel with the taker's name,
 * the test duration and the test mode. Rows are inflated once per holder and refilled in
 * onBindViewHolder from the list given at construction. The adapter keeps that list by reference,
 * so the row count follows the list's current size. A tap on a row goes to the supplied
 * OnClickListener with the row position, so the owning screen decides what a tap does.
 */
package typing.speed.test.type.master.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import typing.speed.test.type.master.Interface.OnClickListener;
import typing.speed.test.type.master.Model.TestResultModel;
import typing.speed.test.type.master.R;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.TestResultHolder> {

    /**
     * Used to get a LayoutInflater for new rows.
     */
    Context context;
    ArrayList<TestResultModel> testResultModelList;
    OnClickListener onClickListener;

    public TestResultAdapter(Context context, ArrayList<TestResultModel> testResultModelList,
                             OnClickListener onClickListener) {
        this.context = context;
        this.testResultModelList = testResultModelList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public TestResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's size parameters resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_test_result, parent, false);
        return new TestResultHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TestResultHolder holder, final int position) {

        // Each bind overwrites all three text views, so a recycled holder keeps nothing from its
        // previous row.
        holder.tvName.setText(testResultModelList.get(position).getName());
        holder.tvTime.setText(testResultModelList.get(position).getTestDuration());
        holder.tvLevel.setText(testResultModelList.get(position).getTestMode());

        // A new listener is set on every bind so a recycled row reports its new position. The
        // value passed is the position at bind time, not a live lookup.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return testResultModelList.size();
    }

    /**
     * Holds the three text views found once when the row is created, so binding does not search
     * the view tree again.
     */
    class TestResultHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTime, tvLevel;

        public TestResultHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.txt_name);
            tvTime = itemView.findViewById(R.id.txt_time);
            tvLevel = itemView.findViewById(R.id.txt_level);
        }
    }

    private synchronized void updateText(long lTime) {

        String text = "";

        DecimalFormat formatter = new DecimalFormat("00");

        // Hours
        int hours = (int) (lTime / (1000 * 60 * 60));
        lTime -= hours * (1000 * 60 * 60);

        // Minutes
        int minutes = (int) (lTime / (1000 * 60));
        lTime -= minutes * (1000 * 60);

        // Seconds
        int seconds = (int) (lTime / 1000);
        lTime -= seconds * 1000;

        // Milliseconds
        int mseconds = ((int) lTime) / 100;

        if (hours > 0) {
            text = formatter.format(hours) + ":";
        }

        text += formatter.format(minutes) + ":";
        text += formatter.format(seconds) + ":";

    }
}
