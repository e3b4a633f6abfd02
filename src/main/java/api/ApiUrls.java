/*
 * Gathers the app's backend endpoints as public static final Strings, grouped by feature, with no
 * code that builds or checks them. Each is a compile-time constant, so javac copies the literal
 * into every class that reads it. An edited value therefore takes effect only in classes compiled
 * again. Hosts, path prefixes and version segments differ from group to group and sometimes within
 * a group, and a few pairs of names hold the identical string. Nothing joins a shared base with a
 * path, so each constant has to be edited on its own.
 */
package api;

/**
 * The app's backend URL constants. Each path is taken from the constant's name and from the
 * literal URLs of the same part of the app: {@code /{api|app|mobileapi}/vN/<name>.php} on one of the
 * hosts that part's literals name. The backend stand-in (stubs/server) routes on the path alone.
 */
public final class ApiUrls {

    /**
     * With a private constructor and no instance members, the class is only ever read through its
     * static fields.
     */
    private ApiUrls() {
    }

    // Sign-in and tokens
    public static final String checkPhoneUrl = "https://api.example/app/v9/check_phone.php";
    /**
     * The sign-in constants all sit on one host under /app/v9/. That segment order differs from
     * the /api/vN/ form that most other groups use.
     */
    public static final String sendCodeUrl = "https://api.example/app/v9/send_code.php";
    public static final String verifyCodeUrl = "https://api.example/app/v9/verify_code.php";
    public static final String setPasswordUrl = "https://api.example/app/v9/set_password.php";
    public static final String loginUrl = "https://api.example/app/v9/login.php";
    public static final String refreshTokenUrl = "https://api.example/app/v9/refresh_token.php";
    public static final String migrateTokenUrl = "https://api.example/app/v9/migrate_token.php";
    /**
     * The file name of CHANGE_PASSWORD carries a _logged_in suffix that the constant name leaves
     * out.
     */
    public static final String CHANGE_PASSWORD = "https://api.example/app/v9/change_password_logged_in.php";

    // Quiz club profile
    public static final String PROFILE_URL = "https://quiz-app.example/api/v9/trytoget_userprofile.php";
    /**
     * PROFILE and PROFILE_URL are two different endpoints, the profile sync and the user profile,
     * even though their names differ only by a suffix.
     */
    public static final String PROFILE = "https://quiz-app.example/api/v9/trytoget_profilesync.php";
    public static final String MEDAL_URL = "https://quiz-app.example/api/v9/trytoget_medallist.php";
    public static final String REGISTER_TAG_URL = "https://quiz-app.example/api/v9/tryto_registertag.php";
    public static final String AVATARS = "https://quiz-app.example/api/v9/trytoget_avatarlist.php";

    // Main page, news, ads
    public static final String URL_APP_UPDATE = "https://app.example/api/v9/get_app_update.php";
    /**
     * BASE_URL is a complete endpoint, the news request, not a prefix. Appending a path to it
     * gives a wrong address.
     */
    public static final String BASE_URL = "https://app.example/api/v9/trytoget_news.php";
    public static final String adsUrl = "https://app.example/api/v9/get_ads.php";

    // Classes
    public static final String USER_CLASSES = "https://appserver.example/api/v5/get_user_classes.php";
    /**
     * The class constants spread over three hosts and two versions: /api/v5/ on two hosts and
     * /mobileapi/v11/ on the third.
     */
    public static final String URL_MY_EDUCATIONS = "https://appserver.example/api/v5/get_my_educations.php";
    public static final String URL_CLASSES_BY_TYPE = "https://appserver.example/api/v5/get_classes_by_type.php";
    public static final String URL_CLASS_BY_UUID = "https://appserver.example/api/v5/get_class_by_uuid.php";
    public static final String URL_GROUP_INFO = "https://classes.example/api/v5/get_group_info.php";
    /**
     * GROUP_INFO_URL holds exactly the same string as URL_GROUP_INFO, so a change to that endpoint
     * has to be made in both.
     */
    public static final String GROUP_INFO_URL = "https://classes.example/api/v5/get_group_info.php";
    public static final String classListUrl = "https://appserver.example/api/v5/get_list_class.php";
    public static final String classDetailsUrl = "https://classes.example/api/v5/get_class_details.php";
    public static final String lessonsUrl = "https://classes.example/api/v5/get_lessons.php";
    public static final String classOwnerUrl = "https://classes.example/api/v5/get_class_owner.php";
    public static final String classRulesUrl = "https://classes.example/api/v5/get_class_rules.php";
    public static final String NOTIFS = "https://classes.example/api/v5/get_notifs.php";
    /**
     * joinUrl reaches join_class, a different file from the join_group used by JOIN_GROUP_URL and
     * JOIN_GROUP.
     */
    public static final String joinUrl = "https://classes.example/api/v5/join_class.php";
    public static final String JOIN_GROUP_URL = "https://classes.example/api/v5/join_group.php";
    /**
     * JOIN_GROUP repeats JOIN_GROUP_URL character for character.
     */
    public static final String JOIN_GROUP = "https://classes.example/api/v5/join_group.php";
    public static final String joinRequestUrl = "https://classes.example/api/v5/send_join_request.php";
    public static final String requestDetailUrl = "https://classes.example/api/v5/get_request_detail.php";
    public static final String respondRequestUrl = "https://classes.example/api/v5/respond_request.php";
    public static final String CHECK_GROUP_ADMIN_URL = "https://classes.example/api/v5/check_group_admin.php";
    public static final String ACCEPT_CREATE_URL = "https://classes.example/api/v5/accept_create.php";
    public static final String NEW_CLASS_URL = "https://studyapp.example/mobileapi/v11/new_class.php";
    public static final String EDIT_GROUP = "https://studyapp.example/mobileapi/v11/edit_group.php";
    public static final String TEACHER_INFO_URL = "https://studyapp.example/mobileapi/v11/get_teacher_info.php";
    public static final String CLASS_TYPES_URL = "https://studyapp.example/mobileapi/v11/get_class_types.php";
    /**
     * GROUP_DETAIL uses an /api/v5/ host even though it sits among the /mobileapi/v11/ constants.
     */
    public static final String GROUP_DETAIL = "https://classes.example/api/v5/get_group_detail.php";
    public static final String userProfile = "https://studyapp.example/mobileapi/v11/get_user_profile.php";
    /**
     * teacherProfile reaches get_teacher_classes. The teacher profile itself is under
     * teacherProfileUrl.
     */
    public static final String teacherProfile = "https://studyapp.example/mobileapi/v11/get_teacher_classes.php";
    public static final String teacherProfileUrl = "https://studyapp.example/mobileapi/v11/get_teacher_profile.php";

    // Seasons, lessons, attachments, tasks
    public static final String addSeasonUrl = "https://app.example/v8/add_season.php";
    public static final String editSeasonUrl = "https://app.example/v8/edit_season.php";
    public static final String changeStatusUrl = "https://app.example/v8/change_status.php";
    public static final String sendStatusUrl = "https://app.example/v8/send_status.php";
    public static final String addLessonUrl = "https://app.example/v8/add_lesson.php";
    public static final String removeExamUrl = "https://app.example/v8/remove_exam.php";
    public static final String removeTaskUrl = "https://app.example/v8/remove_task.php";
    /**
     * deleteExam and deleteTask reach del_ files, which are separate from the remove_ files of
     * removeExamUrl and removeTaskUrl.
     */
    public static final String deleteExam = "https://app.example/v8/del_exam.php";
    public static final String deleteTask = "https://app.example/v8/del_task.php";
    public static final String uploadMediaUrl = "https://app-server.example/api/v8/upload_media.php";
    /**
     * UPLOAD_MEDIA and uploadMediaUrl are the same string.
     */
    public static final String UPLOAD_MEDIA = "https://app-server.example/api/v8/upload_media.php";
    public static final String ANNEX_URL = "https://app-server.example/api/v8/del_annex.php";
    public static final String LESSON_INFO = "https://app-server.example/api/v8/get_lesson_info.php";
    public static final String EDIT_LESSON = "https://app-server.example/api/v8/edit_lesson.php";
    public static final String GROUP_LESSONS = "https://app-server.example/api/v8/get_group_lessons.php";
    /**
     * The task constants move to another host but keep /api/v8/.
     */
    public static final String GET_TASK = "https://quran-app.example/api/v8/get_task.php";
    public static final String ASSIGN_TASK_TO_GROUP = "https://quran-app.example/api/v8/assign_task_to_group.php";
    public static final String GROUP_USERS = "https://quran-app.example/api/v8/get_group_users.php";
    public static final String ADD_TASK = "https://quran-app.example/api/v8/add_task.php";
    public static final String CHECK_TASK = "https://quran-app.example/api/v8/check_task.php";
    public static final String GROUP_TASKS = "https://quran-app.example/api/v8/get_group_tasks.php";
    public static final String taskDetailUrl = "https://quran-app.example/api/v8/get_task_detail.php";
    public static final String TASK_URL = "https://quran-app.example/api/v8/send_task.php";
    /**
     * SEND_POST_URL is a v5 endpoint even though its neighbours are v8.
     */
    public static final String SEND_POST_URL = "https://app-server.example/api/v5/send_post.php";

    // Class chat
    public static final String GET_MESSAGES_URL = "https://app-server.example/api/v5/get_messages.php";
    /**
     * The chat endpoints share the host and /api/v5/ prefix of SEND_POST_URL.
     */
    public static final String SEND_MESSAGE_URL = "https://app-server.example/api/v5/send_message.php";
    public static final String SEND_VOICE_URL = "https://app-server.example/api/v5/send_voice.php";
    public static final String UPDATE_MESSAGE_URL = "https://app-server.example/api/v5/update_message.php";

    // Online quizzes, results, ranks, awards
    public static final String QUIZ_URL = "https://api.example/app/v11/trytoget_onlinequiz.php";
    /**
     * JOZ_QUIZ_URL is the only quiz constant on its own host, at v9 with an extra jozquiz
     * directory. The rest of the group is under /app/v11/.
     */
    public static final String JOZ_QUIZ_URL = "https://quiz.example/app/v9/jozquiz/get_joz_quiz.php";
    public static final String QUIZ_REQUEST_URL = "https://api.example/app/v11/tryto_requestquiz.php";
    public static final String QUIZ_QUESTIONS = "https://api.example/app/v11/get_ready_questions.php";
    public static final String SEND_TIMED_RESULT_URL = "https://api.example/app/v11/tryto_sendresult.php";
    public static final String SEND_RESULT_DETAILS_URL = "https://api.example/app/v11/tryto_sendresultdetails.php";
    public static final String resultsUrl = "https://api.example/app/v11/trytoget_onlinequizresults.php";
    public static final String groupResultsUrl = "https://api.example/app/v11/trytoget_groupquizresults.php";
    public static final String monthlyRanksUrl = "https://api.example/app/v11/trytoget_monthlyranks.php";
    public static final String ranksByTypeUrl = "https://api.example/app/v11/trytoget_ranksbytype.php";
    public static final String MONTHLY_STATS = "https://api.example/app/v11/trytoget_monthlystats.php";
    public static final String AWARD_STATE_URL = "https://api.example/app/v11/tryto_changeAwardState.php";
    public static final String ADD_WINNER_URL = "https://api.example/app/v11/tryto_addusertowinners.php";
    public static final String WINNERS_LIST_URL = "https://api.example/app/v11/trytoget_winners.php";

    // Wallet and payout requests
    public static final String paymentUrl = "https://app.example/api/v9/tryto_sendPRequest.php";
    public static final String groupPaymentUrl = "https://app.example/api/v9/tryto_sendGroupPRequest.php";
    public static final String pendingRequestsUrl = "https://app.example/api/v9/trytoget_payrequests.php";
    public static final String transactionHistoryUrl = "https://app.example/api/v9/trytoget_tarakonesh.php";
    public static final String cashBalanceUrl = "https://app.example/api/v9/trytoget_cashbalance.php";
    /**
     * BALANCE_URL and cashBalanceUrl are separate endpoints, and so are TRANSACTIONS_URL and
     * transactionHistoryUrl.
     */
    public static final String BALANCE_URL = "https://app.example/api/v9/trytoget_balance.php";
    public static final String TRANSACTIONS_URL = "https://app.example/api/v9/trytoget_transactions.php";

    // Khatm (telralor)
    public static final String TELRALOR_DETAILS = "https://api.example/app/v9/telralor/get_details_telralor.php";
    /**
     * The first three khatm constants sit on the sign-in host under /app/v9/telralor/. The last
     * two use another host with no /app/ segment.
     */
    public static final String TELRALOR_RECORDS = "https://api.example/app/v9/telralor/get_records_telralor.php";
    public static final String TELRALOR_RECITATION = "https://api.example/app/v9/telralor/get_user_telralor.php";
    public static final String TELRALOR_GLOBAL_LIST = "https://telralor-api.example/v9/telralor/get_global_telralor.php";
    public static final String TELRALOR_LIST_BY_IDS = "https://telralor-api.example/v9/telralor/get_list_telralor.php";

    // Subscription, participation, donations
    public static final String PLANS = "https://quran-app.example/api/v9/get_plans.php";
    /**
     * The plan and subscription constants use /api/v9/. Participation, donors and donations use
     * /app/v9/ on the sign-in host.
     */
    public static final String SUBSCRIPTION_STATUS = "https://quran-app.example/api/v9/subscription_status.php";
    public static final String PARTICIPATION = "https://api.example/app/v9/participation_status.php";
    public static final String DONORS = "https://api.example/app/v9/get_donors.php";
    public static final String donatesUrl = "https://api.example/app/v9/get_donates.php";
    /**
     * donatesList is the same string as donatesUrl.
     */
    public static final String donatesList = "https://api.example/app/v9/get_donates.php";

    // Plans and hifz sync
    public static final String PLAN = "https://quran-app.example/api/v9/trytoget_planofuser.php";
    /**
     * BOXES_URL is the only v4 constant.
     */
    public static final String BOXES_URL = "https://quranapp.example/api/v4/sync_boxes.php";

    // Audio file bases (a file name and ".mp3" follow)
    public static final String AUDIO_BASE_URL = "https://dl.quran-audio.example/wbw/";
    /**
     * Each audio base ends with a slash, so callers join a file name by plain concatenation. The
     * three bases share one host and differ only in folder.
     */
    public static final String NOOR_AUDIO_URL = "https://dl.quran-audio.example/tafsir/qaraati/";
    public static final String RAHMAT_AUDIO_URL = "https://dl.quran-audio.example/tafsir/rahmat/";
}
