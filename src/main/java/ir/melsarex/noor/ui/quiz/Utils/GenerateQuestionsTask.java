package ir.melsarex.noor.ui.quiz.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.Random;

//A task for processing to be done in background when questions are being generated
public final class GenerateQuestionsTask extends AsyncTask<Void, Integer, String> {
    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the main thread and doInBackground
     * on a worker, so builder fields are touched from both.
     */
    public final QuizGenerator builder;
    public AlertDialog progressDialog;
    public AlertDialog.Builder dialogBuilder;

    public GenerateQuestionsTask(QuizGenerator builder) {
        this.builder = builder;
    }

    //Publishes the progress for the given number of generated questions
    public final void reportProgress(int itemCount) {
        // Percent of the requested count, e.g. 5 of 20 items gives 25. The count must be non-zero
        // or the division throws.
        publishProgress(new Integer[]{(itemCount * 100) / builder.host.getQuestionCount()});
    }

    @Override
    //Shows the progress on the dialog's progress bar
    public final void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        builder.progressBar.setProgress(values[0]);
    }

    @Override
    //This method is the time consuming task here
    public final String doInBackground(Void[] params) {
        try {
            ArrayList<Integer> genList = new ArrayList<>();
            QuizDetails host = this.builder.host;
            // In page mode, entry 23 is left out of type 2 and type 4 is left out entirely. Types
            // not listed below add nothing, and a type selected twice adds its entries twice.
            boolean isPage = host.isInPage();
            //According to the types selected by the user, the entries of each type are appended to the list
            for (int type : host.getQuestionTypes()) {
                if (type == 1) {
                    genList.addAll(this.builder.typeOne);
                } else if (type == 2) {
                    for (int id : this.builder.typeFiveToEight) {
                        if (!(isPage && id == 23)) {
                            genList.add(id);
                        }
                    }
                } else if (type == 3) {
                    genList.addAll(this.builder.typeNineEleven);
                } else if (type == 4) {
                    if (!isPage) {
                        genList.addAll(this.builder.typeEighteenFour);
                    }
                } else {
                    if (type == 17) {
                        genList.addAll(this.builder.typeSeventeen);
                    } else if (type == 15) {
                        genList.addAll(this.builder.typeFifteen);
                    } else if (type == 16) {
                        genList.addAll(this.builder.typeSixteen);
                    } else if (type == 50) {
                        genList.addAll(this.builder.typeFifty);
                    } else if (type == 51) {
                        genList.addAll(this.builder.typeFiftyOne);
                    } else if (type == 52) {
                        genList.addAll(this.builder.typeFiftyTwo);
                    } else if (type == 70) {
                        genList.addAll(this.builder.typeSeventy);
                    } else if (type == 71) {
                        genList.addAll(this.builder.typeSeventyOne);
                    } else if (type == 72) {
                        genList.addAll(this.builder.typeSeventyTwo);
                    } else if (type == 80) {
                        genList.addAll(this.builder.typeEighty);
                    } else if (type == 81) {
                        genList.addAll(this.builder.typeEightyOne);
                    } else if (type == 82) {
                        genList.addAll(this.builder.typeEightyTwo);
                    } else if (type == 83) {
                        genList.addAll(this.builder.typeEightyThree);
                    }
                }
            }

            //Removing last entry from the list until the size of list is no more than the question count
            while (genList.size() > host.getQuestionCount()) {
                // Trimming from the end keeps entries from earlier-selected types and leaves at
                // least one question per remaining entry.
                genList.remove(genList.size() - 1);
            }

            //Number of questions that will be generated from each entry
            int itemCount = host.getQuestionCount() / genList.size();
            // With 10 questions over 3 entries, each gets 3, for 9 in total, and the fill loop
            // adds the last one from a random entry. An empty genList makes the division above
            // throw, and the catch reports the failure.
            for (int i = 0; i < genList.size(); i++) {
                //calculating progress value
                publishProgress(new Integer[]{((i + 1) * itemCount * 100) / host.getQuestionCount()});
                //generate specific number of questions from a question type and add them to the array list
                builder.typeExtra.addAll(builder.generateQuestions(itemCount, genList.get(i)));
            }

            //Filling up the remaining questions, until 20 rounds in a row add none (no verse qualifies)
            int emptyRounds = 0;
            while (host.getQuestionCount() > builder.typeExtra.size() && emptyRounds < 20) {
                int before = builder.typeExtra.size();
                //generating questions from random type
                builder.typeExtra.addAll(builder.generateQuestions(1, genList.get(new Random().nextInt(genList.size()))));
                emptyRounds = builder.typeExtra.size() > before ? 0 : emptyRounds + 1;
            }
        } catch (Exception ignored) {
            // Generation failed: a null result makes onPostExecute report the failure
            return null;
        }
        return "Executed";
    }

    @Override
    public final void onCancelled() {

    }

    /**
     * Resets builder.counter and stores the dialog's progress bar on the builder, where
     * onProgressUpdate reads it. The dialog is not cancelable, so it stays up until onPostExecute
     * cancels it.
     */
    @Override
    //Function that is executed before doInBackground() method and also before the progress dialog is displayed
    public final void onPreExecute() {
        dialogBuilder = new AlertDialog.Builder(builder.context);
        LayoutInflater inflater = (LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.customdownloaddialog, null);
        builder.progressBar = layout.findViewById(R.id.progressBar);
        TextView textView = layout.findViewById(R.id.progressmsg);
        builder.progressBar.setIndeterminate(false);
        builder.progressBar.setProgress(0);
        //Set the text for instructing user about the progress
        textView.setText("\u0641\u0631\u0622\u06cc\u0646\u062f \u062a\u0648\u0644\u06cc\u062f \u0633\u0648\u0627\u0644\u0627\u062a \u0647\u0648\u0634\u0645\u0646\u062f \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u06a9\u0645\u06cc \u0637\u0648\u0644 \u0628\u06a9\u0634\u062f... \u0644\u0637\u0641\u0627 \u0634\u06a9\u06cc\u0628\u0627 \u0628\u0627\u0634\u06cc\u062f ...");
        dialogBuilder.setView(layout);
        progressDialog = dialogBuilder.create();
        progressDialog.setCancelable(false);
        builder.counter = 0;
        //Show the progress dialog
        progressDialog.show();
    }

    @Override
    //A function that is always called when this AsyncTask is finished
    public final void onPostExecute(String result) {
        this.progressDialog.cancel();
        // A null result (generation threw in doInBackground) or a null typeExtra leads to onFailure.
        if (result != null && builder.typeExtra != null) {
            ArrayList<QuizItem> typeExtra = builder.typeExtra;
            int m = typeExtra.size();
            int n = builder.host.getQuestionCount();
            //If the size of array list is more than what is has to be, it will be reduced
            while (m - n > 0) {
                // Surplus is removed from the front, dropping the earliest generated questions and
                // keeping the later ones.
                builder.typeExtra.remove(0);
                m = typeExtra.size();
                n = builder.host.getQuestionCount();
            }
            //Calling the interface method after all the questions are generated
            builder.listener.onSuccess(builder.typeExtra, builder.host);
        } else {
            //Calling the interface method if the quiz is failed to get prepared
            builder.listener.onFailure();
        }
    }
}
