/*
 * Routes clicks from the clients screen by a mode number fixed at construction. Most modes start
 * another activity, some passing an extra that sets what it loads. Mode 4 checks the user type
 * before opening the designer, mode 2 shows a dialog, mode 9 opens a popup menu and two modes
 * refresh the profile.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.listeners.DialogCloseListener;
import app.callbacks.TaggedCallback;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuiz;

public final class ClientsMenuClickListener implements View.OnClickListener {
    public final ActivityClients clients;
    public final int mode ;

    public ClientsMenuClickListener(ActivityClients clients, int mode) {
        this.mode = mode ;
        this.clients = clients;
    }

    @Override
    public final void onClick(View v) {
        // Because mode is fixed at construction, each clickable view gets its own instance.
        switch (mode){
            case 0:
                Intent profile = new Intent(clients , ActivityProfile.class);
                // puid carries the current user's id, read through sm, to the profile screen.
                profile.putExtra("puid" , clients.sm.getUser().getUserId());
                clients.startActivity (profile);
                break;
            case 1:
                clients.startActivity(new Intent(clients , ActivityTarakonesh.class));
                break;
            case 2:
                AlertDialog.Builder alert = new AlertDialog.Builder (clients);
                LayoutInflater inflater = clients.getLayoutInflater ();
                // The layout is inflated with a null parent because setView hands the view to the
                // dialog, which supplies its own container.
                View dialog = inflater.inflate (R.layout.cu_dialog_ghavanin , null);
                Button btnClose = dialog.findViewById (R.id.btn_close);
                alert.setView (dialog);
                // create() runs before the close button's listener is attached, since
                // DialogCloseListener takes the built dialog.
                AlertDialog dialog1 = alert.create ();
                btnClose.setOnClickListener (new DialogCloseListener (dialog1, 14));
                dialog1.show ();
                break;

            case 3:
                // Modes 3, 5 and 6 open the same list screen; only the url extra differs between
                // them.
                Intent ayennameh= new Intent(clients , ListOfOnlineQuiz.class);
                ayennameh.putExtra("url" , "https://app-server.example/api/v9/trytoget_UserEngagedQuizes.php");
                clients.startActivity (ayennameh);
                break;
            case 4:
                // Only users whose type is 2 or higher may open the online quiz designer; lower
                // types get a toast instead.
                if (clients.sm.getUser().getType()>=2){
                    clients.startActivity(new Intent(clients , ActivityOnlineQuizDesign.class));
                }
                else{
                    FancyToast.makeStyledToast(clients, "برای استفاده از بخش طراحی آزمون آنلاین نیاز به تایید توسط تیم پشتیبانی دارید",
                            1, 2).show();
                }
                break;
            case 5:
                Intent myQuiz= new Intent(clients , ListOfOnlineQuiz.class);
                myQuiz.putExtra("url" , "https://app-server.example/api/v9/trytoget_userquizlist.php");
                clients.startActivity (myQuiz);
                break;
            case 6:
                Intent allquiz= new Intent(clients, ListOfOnlineQuiz.class);
                allquiz.putExtra("url" , "https://app-server.example/api/v10/trytoget_quizlist.php");
                clients.startActivity (allquiz);
                break;
            case 7:
                // Same as mode 0.
                Intent profile2 = new Intent(clients , ActivityProfile.class);
                profile2.putExtra("puid" , clients.sm.getUser().getUserId());
                clients.startActivity (profile2);
                break;
            case 8:
                // Modes 8 and 10 both call fetchProfile with true.
                clients.fetchProfile(true);
                break ;
            case 9://menu
                // shows the client menu as a popup anchored to the clicked view
                androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(clients, v);
                popup.getMenuInflater().inflate(R.menu.clientmenu, popup.getMenu());
                // Menu item clicks go to TaggedCallback, built with tag 21 and the activity.
                popup.setOnMenuItemClickListener(new TaggedCallback(21, clients));
                popup.show();
                break;
            case 10:
                clients.fetchProfile(true);
                break;
            case 11://design award
                clients.startActivity(new Intent(clients , ActivityDesignAward.class));
                break;
            // Any mode not matched above, including negatives and values above 11, opens the
            // management screen.
            default://management
                clients.startActivity(new Intent(clients, ActivityManagement.class));
                break;
        }
    }
}
