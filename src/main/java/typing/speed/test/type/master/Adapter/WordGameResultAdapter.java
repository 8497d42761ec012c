/*
 * Lists the words of a finished word game beside what the user typed for each, colouring the typed
 * word by whether it matches exactly. The two lists are paired by index, so entry n of
 * userInputWordList is the answer to entry n of wordList. A static edit-distance routine counts
 * the single-character insertions, deletions and replacements needed to turn one string into
 * another.
 */
package typing.speed.test.type.master.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import typing.speed.test.type.master.R;

public class WordGameResultAdapter extends RecyclerView.Adapter<WordGameResultAdapter.WordGameResultHolder> {

    Context context;
    ArrayList<String> wordList;
    /**
     * Must hold at least as many entries as wordList, since the row count comes from wordList and
     * each bind reads the same index here.
     */
    ArrayList<String> userInputWordList;

    public WordGameResultAdapter(Context context, ArrayList<String> wordList, ArrayList<String> userInputWordList) {
        this.context = context;
        this.wordList = wordList;
        this.userInputWordList = userInputWordList;
    }

    @NonNull
    @Override
    public WordGameResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_word_game_result, parent, false);
        return new WordGameResultHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WordGameResultHolder holder, int position) {
        // The comparison is exact and case-sensitive, so "Cat" typed for "cat" is shown in the red
        // colour.
        if (wordList.get(position).equals(userInputWordList.get(position))) {
            holder.tvUserInputWord.setTextColor(context.getResources().getColor(R.color.rightColor));
        } else {
            holder.tvUserInputWord.setTextColor(context.getResources().getColor(R.color.redColor));
        }
        holder.tvWord.setText(wordList.get(position));
        holder.tvUserInputWord.setText(userInputWordList.get(position));

    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    class WordGameResultHolder extends RecyclerView.ViewHolder {

        TextView tvWord, tvUserInputWord;

        public WordGameResultHolder(@NonNull View itemView) {
            super(itemView);

            tvWord = itemView.findViewById(R.id.tvWord);
            tvUserInputWord = itemView.findViewById(R.id.tvUserInputWord);

        }
    }

    // Edit (Levenshtein) distance between the two strings
    public static int GameLevel(String a, String b) {
        // dp[i][j] holds the distance between the first i characters of a and the first j of b, so
        // the table needs one extra row and column for the empty prefixes.
        int[][] dp = new int[a.length() + 1][b.length() + 1];
        // Turning a prefix of length i into the empty string takes i deletions, and the next loop
        // fills the mirror case of j insertions.
        for (int i = 0; i <= a.length(); i++)
            dp[i][0] = i;
        for (int j = 0; j <= b.length(); j++)
            dp[0][j] = j;
        for (int i = 0; i < a.length(); i++) {
            char c1 = a.charAt(i);
            for (int j = 0; j < b.length(); j++) {
                char c2 = b.charAt(j);
                if (c1 == c2) {
                    // When the characters are equal the last position costs nothing, and the
                    // distance is that of the two shorter prefixes.
                    dp[i + 1][j + 1] = dp[i][j];
                } else {
                    int replace = dp[i][j] + 1;
                    int insert = dp[i][j + 1] + 1;
                    int delete = dp[i + 1][j] + 1;
                    // Takes the cheapest of the three edits. For a = "cat" and b = "cut", c
                    // matches, a against u costs one replacement and t matches, so the result is
                    // 1.
                    int min = replace > insert ? insert : replace;
                    min = delete > min ? min : delete;
                    dp[i + 1][j + 1] = min;
                }
            }
        }
        // If either input is empty, the result is the other string's length, so "" against "abc"
        // gives 3.
        return dp[a.length()][b.length()];
    }
}
