/*
 * Gson model for one question and answer pair, read from the single-letter JSON keys Q and A.
 */
package app.qa;

import com.google.gson.annotations.SerializedName;

public class QaItem {
    @SerializedName("A")
    private String answer;

    @SerializedName("Q")
    private String question;

    public String getAnswer() { return answer; }
    public String getQuestion() { return question; }
}
