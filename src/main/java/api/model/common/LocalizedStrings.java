/*
 * Holds more than a thousand interface texts as String fields that Gson fills from one JSON
 * object, each field bound to the key named in its @SerializedName, and hands each text out
 * through a getter that returns the field unchanged. Gson builds the object with the implicit
 * no-argument constructor and writes the private fields by reflection, so data flows from JSON
 * text through Gson into the fields and out through the getters. A key absent from the JSON, or
 * set to JSON null, leaves its field null, and Gson skips JSON keys that have no matching field.
 * No setter exists, so the texts change only when a new instance is parsed. Field and getter names
 * do not always follow the key spelling, so the annotation is the only sure guide to which key
 * feeds which getter.
 */
package api.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * This class store the model for all the language localisable strings
 */
public class LocalizedStrings {

    /**
     * Gson matches this key, like every key in the class, exactly and case-sensitively, so a JSON
     * property spelled readLess or Read_less leaves this field null; the Java field name takes no
     * part in the match once the annotation is present.
     */
    @SerializedName("read_less")
    private String readLess;
    /**
     * One of the separate keys day1, day2 and day3, next to the plain day and days keys; each
     * digit is part of its key, and no method selects among them by number. A JSON number here,
     * such as 1, is stored as its text form because Gson reads it into a String.
     */
    @SerializedName("day1")
    private String day1;
    /**
     * The monthN fields declared here cover 1, 2 and every multiple of six from 6 to 120,
     * twenty-two keys in all, each bound to its own field; a JSON key such as month7 has no field
     * and Gson drops it.
     */
    @SerializedName("month48")
    private String month48;
    @SerializedName("scan_qr_code")
    private String scanQrCode;
    @SerializedName("month24")
    private String month24;
    /**
     * Parsed apart from the server_error_title key, so either can arrive while the other stays
     * null; nothing in this class falls back from one to the other.
     */
    @SerializedName("server_error_message")
    private String serverErrorMessage;
    /**
     * The key happens to equal the field name, but the annotation still fixes it, so renaming this
     * field in Java leaves parsing unchanged; dropping the annotation would tie the key to
     * whatever naming policy the Gson instance uses.
     */
    @SerializedName("storageSpaceError")
    private String storageSpaceError;
    @SerializedName("shared_success")
    private String sharedSuccess;
    @SerializedName("save_contract_desc")
    private String saveContractDesc;
    /**
     * Separate from the singular minute key; Gson fills each only from its own key, so JSON
     * carrying only minutes leaves getMinute() returning null while getMinutes() returns text.
     */
    @SerializedName("minutes")
    private String minutes;
    @SerializedName("restore")
    private String restore;
    @SerializedName("contract_not_selectable")
    private String contractNotSelectable;
    @SerializedName("retry")
    private String retry;
    /**
     * One of three payment_method_* keys, crypto, paypal and visa_master, read into three
     * unrelated fields; the class holds their labels only and makes no choice among payment
     * methods.
     */
    @SerializedName("payment_method_crypto")
    private String paymentMethodCrypto;
    @SerializedName("months")
    private String months;
    /**
     * Keys in this class mix camelCase, as here, with snake_case, and the JSON must use the exact
     * form written in each annotation; userNotExist written as user_not_exist would not fill this
     * field.
     */
    @SerializedName("userNotExist")
    private String userNotExist;
    /**
     * One of many sure_* confirmation keys; each is a distinct entry read straight from the JSON,
     * and none is built from another inside this class.
     */
    @SerializedName("sure_grant_download")
    private String sureGrantDownload;
    @SerializedName("digital_twin_button")
    private String digitalTwinButton;
    @SerializedName("resend_otp")
    private String resendOtp;
    @SerializedName("photos_access_desc_to_save_files")
    private String photosAccessDescToSaveFiles;
    @SerializedName("last_updated")
    private String lastUpdated;
    @SerializedName("detail")
    private String detail;
    @SerializedName("no_storage_access")
    private String noStorageAccess;
    @SerializedName("already_shared")
    private String alreadyShared;
    @SerializedName("made_copy")
    private String madeCopy;
    @SerializedName("move_position")
    private String movePosition;
    @SerializedName("positionReplaced")
    private String positionReplaced;
    @SerializedName("intro_country_welcome")
    private String introCountryWelcome;
    @SerializedName("video_title")
    private String videoTitle;
    @SerializedName("otp_sent")
    private String otpSent;
    @SerializedName("clear")
    private String clear;
    @SerializedName("prevent_share_download_all")
    private String preventShareDownloadAll;
    @SerializedName("wrong_qr_code")
    private String wrongQrCode;
    /**
     * This key ends with a full stop, so the JSON property must be written
     * location_where_uploaded. including the dot; a property named without it leaves this field,
     * and so getLocationWhereUploaded(), null.
     */
    @SerializedName("location_where_uploaded.")
    private String locationWhereUploaded;
    @SerializedName("current_plan")
    private String currentPlan;
    @SerializedName("driveUpload")
    private String driveUpload;
    @SerializedName("security_configurations")
    private String securityConfigurations;
    @SerializedName("enter_version_name")
    private String enterVersionName;
    @SerializedName("reset_password")
    private String resetPassword;
    @SerializedName("notification_permission")
    private String notificationPermission;
    @SerializedName("dashboard_msg_one")
    private String dashboardMsgOne;
    @SerializedName("decline_reason")
    private String declineReason;
    @SerializedName("disable_two_way")
    private String disableTwoWay;
    @SerializedName("month12")
    private String month12;
    @SerializedName("date_req_accepted")
    private String dateReqAccepted;
    @SerializedName("recipient_bsign_popup")
    private String recipientBsignPopup;
    @SerializedName("folder_updated_successfully")
    private String folderUpdatedSuccessfully;
    @SerializedName("sorting")
    private String sorting;
    @SerializedName("move_to_bin")
    private String moveToBin;
    @SerializedName("archive")
    private String archive;
    @SerializedName("contract_date_edited")
    private String contractDateEdited;
    @SerializedName("emailVerified")
    private String emailVerified;
    @SerializedName("qr_limit_hint")
    private String qrLimitHint;
    @SerializedName("file_moved")
    private String fileMoved;
    @SerializedName("no_favourite_available")
    private String noFavouriteAvailable;
    /**
     * The key spells PDF in capitals while the field writes Pdf; Gson looks only at the key, so a
     * JSON property named onlyPdfFilesAllowed would not reach this field.
     */
    @SerializedName("onlyPDFFilesAllowed")
    private String onlyPdfFilesAllowed;
    @SerializedName("could_not_send_email")
    private String couldNotSendEmail;
    /**
     * Bound to restore_success, not to the camelCase restoreSuccess key that fills the
     * restoreSuccess field; the differing Java names let both keys be kept side by side.
     */
    @SerializedName("restore_success")
    private String restoreSuccessMessage;
    @SerializedName("secure_personal_file")
    private String securePersonalFile;
    @SerializedName("do_you_want_to_share")
    private String doYouWantToShare;
    @SerializedName("dashboard_msg_two")
    private String dashboardMsgTwo;
    @SerializedName("enter_confirm_password")
    private String enterConfirmPassword;
    @SerializedName("reason_for_cancellation")
    private String reasonForCancellation;
    /**
     * The key is spelled invalida_file_format, and the JSON must carry exactly that spelling for
     * this field to be filled; the field and its getter repeat the same spelling.
     */
    @SerializedName("invalida_file_format")
    private String invalidaFileFormat;
    @SerializedName("folder_name_required")
    private String folderNameRequired;
    @SerializedName("payment_warning_app")
    private String paymentWarningApp;
    /**
     * The key capitalises the W in passWord; passWordValidate uses the same casing, and a JSON
     * property written password_updated or passwordUpdated would leave this null.
     */
    @SerializedName("passWordUpdated")
    private String passWordUpdated;
    @SerializedName("download_the_app")
    private String downloadTheApp;
    /**
     * phone, phoneNumber, enter_phone, enter_valid_phone and phoneRequired are five separate keys
     * with five separate fields; the class relates none of them to another.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("selectUser")
    private String selectUser;
    @SerializedName("current_version")
    private String currentVersion;
    @SerializedName("file_name_required")
    private String fileNameRequired;
    @SerializedName("owner")
    private String owner;
    @SerializedName("remove_favourite")
    private String removeFavourite;
    /**
     * Read from the camelCase somethingWentWrong key; the snake_case something_went_wrong key
     * feeds the separate somethingWentWrongHint field, so the two getters can return different
     * texts.
     */
    @SerializedName("somethingWentWrong")
    private String somethingWentWrong;
    @SerializedName("select_timezone")
    private String selectTimezone;
    @SerializedName("otp_verification")
    private String otpVerification;
    /**
     * The key ends in a lowercase saved while the field capitalises Saved; only the key's exact
     * case decides the match, so changeAreNotSaved in the JSON would not fill this field.
     */
    @SerializedName("changeAreNotsaved")
    private String changeAreNotSaved;
    @SerializedName("shared_successfully")
    private String sharedSuccessfully;
    @SerializedName("invalidImage")
    private String invalidImage;
    @SerializedName("pref_app_settings")
    private String prefAppSettings;
    @SerializedName("no_location_access")
    private String noLocationAccess;
    @SerializedName("save_contract")
    private String saveContract;
    @SerializedName("selectOnePlacement")
    private String selectOnePlacement;
    @SerializedName("bshare")
    private String bshare;
    /**
     * Bound to forgot_password; the camelCase forgotPassword key goes to forgotPasswordLink, and
     * getForgotPassword() returns this field, not that one.
     */
    @SerializedName("forgot_password")
    private String forgotPassword;
    @SerializedName("date_add")
    private String dateAdd;
    @SerializedName("public_profile_files")
    private String publicProfileFiles;
    @SerializedName("copy_link")
    private String copyLink;
    /**
     * The key got_it, with an underscore, fills this field; the key gotit fills the gotit field,
     * and getGotit() reads only that latter one.
     */
    @SerializedName("got_it")
    private String gotIt;
    /**
     * cannot_share_toyourself and cannot_sharewith_yourself differ only in where the underscores
     * fall, yet they are two keys with two fields, and the selfShare key is a third.
     */
    @SerializedName("cannot_share_toyourself")
    private String cannotShareToyourself;
    @SerializedName("enter_email")
    private String enterEmail;
    @SerializedName("sharing_stopped")
    private String sharingStopped;
    /**
     * Bound to signed_unsigned; the camelCase signedUnsigned key fills a field of that exact name,
     * so the Status suffix here is what keeps the two Java names apart.
     */
    @SerializedName("signed_unsigned")
    private String signedUnsignedStatus;
    @SerializedName("you_can_share_using_qr_code")
    private String youCanShareUsingQrCode;
    /**
     * Three near-identical keys, available_storage, availablee_storage and avail_storage, land in
     * three separate fields; getAvailableStorage() reads this one and getAvailStorage() the
     * avail_storage one.
     */
    @SerializedName("available_storage")
    private String availableStorage;
    @SerializedName("download_decrypt")
    private String downloadDecrypt;
    @SerializedName("folders_available")
    private String foldersAvailable;
    /**
     * Read from camelCase invalidFile; the snake_case invalid_file key fills invalidFileNote, so
     * getInvalidFile() and getInvalidFileNote() draw on different keys and may differ.
     */
    @SerializedName("invalidFile")
    private String invalidFile;
    @SerializedName("create")
    private String create;
    @SerializedName("pref_enable_haptic")
    private String prefEnableHaptic;
    @SerializedName("waiting_for_other")
    private String waitingForOther;
    @SerializedName("share_button")
    private String shareButton;
    /**
     * The key writes OTP in capitals and the field writes Otp; a JSON property named verifyOtp
     * would not match, because only the annotation's spelling counts.
     */
    @SerializedName("verifyOTP")
    private String verifyOtp;
    /**
     * tree_save_msg_one and tree_save_msg_two are read into two fields; if only one key arrives,
     * the other field stays null and nothing here fills the gap.
     */
    @SerializedName("tree_save_msg_one")
    private String treeSaveMsgOne;
    @SerializedName("reason")
    private String reason;
    @SerializedName("remove_fav_success")
    private String removeFavSuccess;
    @SerializedName("disable_two_way_msg")
    private String disableTwoWayMsg;
    /**
     * hour, hours, hour6 and hour12 are four keys with four fields; the digits in hour6 and hour12
     * are literal key text, not values the class reads or computes with.
     */
    @SerializedName("hour6")
    private String hour6;
    @SerializedName("notificationSingleRemoveSuccess")
    private String notificationSingleRemoveSuccess;
    @SerializedName("folder_guide")
    private String folderGuide;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("folder_guide_title")
    private String folderGuideTitle;
    @SerializedName("skip")
    private String skip;
    @SerializedName("password_mismatch")
    private String passwordMismatch;
    /**
     * The snake_case no_new_notification key lands here and getNoNewNotification() returns it; the
     * camelCase noNewNotification key is kept apart in noNewNotificationMsg.
     */
    @SerializedName("no_new_notification")
    private String noNewNotification;
    @SerializedName("never_expire")
    private String neverExpire;
    @SerializedName("apply")
    private String apply;
    /**
     * The key has a doubled e, availablee_storage, and the field copies that spelling; the entry
     * is filled independently of available_storage and avail_storage.
     */
    @SerializedName("availablee_storage")
    private String availableeStorage;
    @SerializedName("choose_plan")
    private String choosePlan;
    @SerializedName("pref_enable_haptic_msg")
    private String prefEnableHapticMsg;
    @SerializedName("card_holder_name")
    private String cardHolderName;
    @SerializedName("update_profile_to_create_contract")
    private String updateProfileToCreateContract;
    /**
     * The error keys declared here are error, error0, error400, error401, error402, error403 and
     * error500, one field each; a JSON key with any other number after error has no field and is
     * dropped.
     */
    @SerializedName("error402")
    private String error402;
    @SerializedName("latest_news")
    private String latestNews;
    @SerializedName("fetch_blockchain_key")
    private String fetchBlockchainKey;
    @SerializedName("search_recipient")
    private String searchRecipient;
    @SerializedName("news")
    private String news;
    @SerializedName("maxFileSizeLimit")
    private String maxFileSizeLimit;
    @SerializedName("my_profile")
    private String myProfile;
    @SerializedName("recommended")
    private String recommended;
    @SerializedName("share_username_message_two")
    private String shareUsernameMessageTwo;
    @SerializedName("permission")
    private String permission;
    @SerializedName("subscription")
    private String subscription;
    /**
     * The key mixes a lowercase b, a capital S and an underscore, bSign_contracts; since matching
     * is exact, bsign_contracts would not fill it, and the separate bsign_contract key has its own
     * field.
     */
    @SerializedName("bSign_contracts")
    private String bSignContracts;
    @SerializedName("recent")
    private String recent;
    /**
     * A one-word key; the separate to_date key fills toDate, and getTo() and getToDate() return
     * the two values independently of each other.
     */
    @SerializedName("to")
    private String to;
    @SerializedName("remove_position")
    private String removePosition;
    /**
     * Read from camelCase viewReason; the snake_case view_reason key goes to viewReasonLabel, and
     * a value under one key never reaches the other field.
     */
    @SerializedName("viewReason")
    private String viewReason;
    @SerializedName("sort_by_name")
    private String sortByName;
    @SerializedName("login_onboarding")
    private String loginOnboarding;
    @SerializedName("recent_activity")
    private String recentActivity;
    @SerializedName("sent_contract")
    private String sentContract;
    @SerializedName("decline")
    private String decline;
    @SerializedName("public_profile_digital_file")
    private String publicProfileDigitalFile;
    /**
     * date_not_same_with_previous and date_not_same are separate keys; the longer one does not
     * fall back to the shorter when it is absent.
     */
    @SerializedName("date_not_same_with_previous")
    private String dateNotSameWithPrevious;
    @SerializedName("downloaded_at")
    private String downloadedAt;
    @SerializedName("contract_declined")
    private String contractDeclined;
    @SerializedName("contact_us")
    private String contactUs;
    /**
     * The key is spelled view_your_pubilc_profile, and the field and getter carry the same
     * spelling; the JSON has to match it letter for letter.
     */
    @SerializedName("view_your_pubilc_profile")
    private String viewYourPubilcProfile;
    @SerializedName("alreadyShareWithUser")
    private String alreadyShareWithUser;
    @SerializedName("create_folder_button")
    private String createFolderButton;
    @SerializedName("clear_all")
    private String clearAll;
    @SerializedName("save_recipient")
    private String saveRecipient;
    /**
     * no_any_files_available, no_any_files, no_any_file, no_files and no_file_available are five
     * distinct keys; each arrives or stays null on its own.
     */
    @SerializedName("no_any_files_available")
    private String noAnyFilesAvailable;
    @SerializedName("recent_files_folders")
    private String recentFilesFolders;
    @SerializedName("audio_title")
    private String audioTitle;
    @SerializedName("generate_qr_code")
    private String generateQrCode;
    @SerializedName("location_permission")
    private String locationPermission;
    /**
     * Bound to pricing_plan; the camelCase pricingPlan key fills pricingPlanDetails, and
     * getPricingPlanDetails() reads that other field.
     */
    @SerializedName("pricing_plan")
    private String pricingPlan;
    @SerializedName("upload_onboarding")
    private String uploadOnboarding;
    @SerializedName("contractSaved")
    private String contractSaved;
    @SerializedName("upgrade_description")
    private String upgradeDescription;
    @SerializedName("error403")
    private String error403;
    @SerializedName("enable_preference_warning")
    private String enablePreferenceWarning;
    @SerializedName("change_position_on_page")
    private String changePositionOnPage;
    @SerializedName("move_success")
    private String moveSuccess;
    @SerializedName("no_news_available")
    private String noNewsAvailable;
    @SerializedName("enabled")
    private String enabled;
    @SerializedName("view_public_profile_description")
    private String viewPublicProfileDescription;
    /**
     * Bound to search_here while the camelCase searchHere key fills the searchHere field;
     * getSearchHereText() returns this one.
     */
    @SerializedName("search_here")
    private String searchHereText;
    @SerializedName("resend")
    private String resend;
    @SerializedName("moved_to_page")
    private String movedToPage;
    @SerializedName("contact_support")
    private String contactSupport;
    @SerializedName("deleteFolderSuccess")
    private String deleteFolderSuccess;
    @SerializedName("edit")
    private String edit;
    @SerializedName("passWordValidate")
    private String passWordValidate;
    /**
     * Three keys share the session expired stem: session_expired_msg here, camelCase
     * sessionExpired, and session_expired, each stored in its own field and read by its own
     * getter.
     */
    @SerializedName("session_expired_msg")
    private String sessionExpiredMsg;
    @SerializedName("notifications")
    private String notifications;
    @SerializedName("shared_by_me")
    private String sharedByMe;
    @SerializedName("share_onboarding")
    private String shareOnboarding;
    @SerializedName("profile_guide")
    private String profileGuide;
    @SerializedName("email_sent")
    private String emailSent;
    @SerializedName("profleUpdated")
    private String profleUpdated;
    @SerializedName("sort_by_last_edited")
    private String sortByLastEdited;
    @SerializedName("enter_password")
    private String enterPassword;
    @SerializedName("no_device_storage")
    private String noDeviceStorage;
    @SerializedName("hours")
    private String hours;
    /**
     * The camelCase forgotPassword key; the Link suffix lets this field coexist with the
     * forgotPassword field that holds the snake_case forgot_password key.
     */
    @SerializedName("forgotPassword")
    private String forgotPasswordLink;
    @SerializedName("basic_plans")
    private String basicPlans;
    @SerializedName("check_email_configuration")
    private String checkEmailConfiguration;
    @SerializedName("no_file_available")
    private String noFileAvailable;
    @SerializedName("home")
    private String home;
    @SerializedName("profilePicUpdated")
    private String profilePicUpdated;
    @SerializedName("view_signature_position")
    private String viewSignaturePosition;
    @SerializedName("photos_access_desc")
    private String photosAccessDesc;
    @SerializedName("no_internet")
    private String noInternet;
    /**
     * The 10 is literal text of the key; this class stores the message only and enforces no limit
     * on positions of its own.
     */
    @SerializedName("select_only_10_position")
    private String selectOnly10Position;
    @SerializedName("file_corrupted")
    private String fileCorrupted;
    @SerializedName("save_recipient_desc")
    private String saveRecipientDesc;
    @SerializedName("contract_onboarding")
    private String contractOnboarding;
    @SerializedName("share_username_message_one")
    private String shareUsernameMessageOne;
    /**
     * private is a Java keyword and cannot name a field, so the annotation binds the key private
     * to privateLabel; the keys public and continue are handled the same way with a Label suffix.
     */
    @SerializedName("private")
    private String privateLabel;
    @SerializedName("error400")
    private String error400;
    @SerializedName("folder_already_exists")
    private String folderAlreadyExists;
    @SerializedName("grant_editable_access")
    private String grantEditableAccess;
    @SerializedName("add_signature_and_share")
    private String addSignatureAndShare;
    @SerializedName("terms_description")
    private String termsDescription;
    @SerializedName("monthly_analysis")
    private String monthlyAnalysis;
    @SerializedName("bussiness_plan")
    private String bussinessPlan;
    /**
     * The key is spelled not_subscriptio_selection_label, and the JSON must use that exact
     * spelling for this field to be filled.
     */
    @SerializedName("not_subscriptio_selection_label")
    private String notSubscriptioSelectionLabel;
    @SerializedName("move_signature_position_desc_one")
    private String moveSignaturePositionDescOne;
    @SerializedName("privacy_change")
    private String privacyChange;
    /**
     * The key is simply file; the field takes a Label suffix and getFileLabel() returns it, while
     * files, file_name, file_title and the other file keys fill their own fields.
     */
    @SerializedName("file")
    private String fileLabel;
    @SerializedName("custom_date")
    private String customDate;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("open")
    private String open;
    @SerializedName("cancel_reason")
    private String cancelReason;
    @SerializedName("signup_terms")
    private String signupTerms;
    @SerializedName("signatureAdded")
    private String signatureAdded;
    @SerializedName("dashboard_onboarding")
    private String dashboardOnboarding;
    @SerializedName("enter_new_password")
    private String enterNewPassword;
    @SerializedName("cannot_share_to_declined_user")
    private String cannotShareToDeclinedUser;
    @SerializedName("error401")
    private String error401;
    /**
     * Read from camelCase folderFile; folder_file with an underscore fills folderFileLabel
     * instead, so the two keys never overwrite one another.
     */
    @SerializedName("folderFile")
    private String folderFile;
    /**
     * One of three similar keys, update_expire_time here, update_expiry_time, and camelCase
     * updateExpireTime, stored respectively in updateExpireTime, updateExpiryTime and
     * updateExpireTimeAction.
     */
    @SerializedName("update_expire_time")
    private String updateExpireTime;
    @SerializedName("folderNotAllowed")
    private String folderNotAllowed;
    @SerializedName("add_files")
    private String addFiles;
    @SerializedName("premium")
    private String premium;
    @SerializedName("explore_bussiness_plan")
    private String exploreBussinessPlan;
    /**
     * The 30mb is part of the key's text; no size check happens in this class, which only carries
     * the message string for whoever shows it.
     */
    @SerializedName("file_not_more_then_30mb")
    private String fileNotMoreThen30mb;
    @SerializedName("update_expiry_time")
    private String updateExpiryTime;
    /**
     * view_reason fills viewReasonLabel; the Label suffix is needed because the field name
     * viewReason is already taken by the camelCase viewReason key.
     */
    @SerializedName("view_reason")
    private String viewReasonLabel;
    @SerializedName("scanning_not_supported")
    private String scanningNotSupported;
    @SerializedName("signatory")
    private String signatory;
    @SerializedName("your_email_address")
    private String yourEmailAddress;
    @SerializedName("contractDurationMatch")
    private String contractDurationMatch;
    @SerializedName("sure_to_cancel_contract")
    private String sureToCancelContract;
    @SerializedName("set_signature_position")
    private String setSignaturePosition;
    @SerializedName("folderCreated")
    private String folderCreated;
    /**
     * german and english are separate label keys; the class holds their texts and does not itself
     * select or switch any language.
     */
    @SerializedName("german")
    private String german;
    @SerializedName("preventEditing")
    private String preventEditing;
    @SerializedName("payment_details")
    private String paymentDetails;
    @SerializedName("private_file")
    private String privateFile;
    @SerializedName("large_file")
    private String largeFile;
    @SerializedName("enter_valid_password")
    private String enterValidPassword;
    @SerializedName("run")
    private String run;
    @SerializedName("yes")
    private String yes;
    @SerializedName("enterCardDetails")
    private String enterCardDetails;
    @SerializedName("back_to_basic_plan")
    private String backToBasicPlan;
    @SerializedName("signatureUpdated")
    private String signatureUpdated;
    @SerializedName("enable_location_service")
    private String enableLocationService;
    @SerializedName("remove_postion")
    private String removePostion;
    @SerializedName("tree_save_msg_two")
    private String treeSaveMsgTwo;
    @SerializedName("position")
    private String position;
    @SerializedName("accept")
    private String accept;
    @SerializedName("microphone_access_desc")
    private String microphoneAccessDesc;
    @SerializedName("good_morning")
    private String goodMorning;
    @SerializedName("signature")
    private String signature;
    @SerializedName("accepted")
    private String accepted;
    @SerializedName("provide_your_configuration")
    private String provideYourConfiguration;
    /**
     * do_you_movetobin, sure_to_move_to_bin, move_to_bin and moveToRecycleBin are four independent
     * keys, each with its own field.
     */
    @SerializedName("do_you_movetobin")
    private String doYouMovetobin;
    @SerializedName("multiple_not_allowed_version")
    private String multipleNotAllowedVersion;
    @SerializedName("fav_success")
    private String favSuccess;
    @SerializedName("intro_location_desc")
    private String introLocationDesc;
    @SerializedName("no_any_file")
    private String noAnyFile;
    @SerializedName("secure")
    private String secure;
    @SerializedName("file_name")
    private String fileName;
    /**
     * Spelled fileDeleated in both key and field; the JSON must use the same spelling, and the
     * folderDeleated key follows the same pattern in its own field.
     */
    @SerializedName("fileDeleated")
    private String fileDeleated;
    @SerializedName("transactionStorage")
    private String transactionStorage;
    @SerializedName("user")
    private String user;
    @SerializedName("language")
    private String language;
    @SerializedName("all_access_of_your_files")
    private String allAccessOfYourFiles;
    @SerializedName("viewed")
    private String viewed;
    @SerializedName("dropValidFile")
    private String dropValidFile;
    @SerializedName("get_in_touch")
    private String getInTouch;
    @SerializedName("folders")
    private String folders;
    @SerializedName("file_desc")
    private String fileDesc;
    @SerializedName("add_description")
    private String addDescription;
    @SerializedName("file_mismatched")
    private String fileMismatched;
    @SerializedName("upload")
    private String upload;
    @SerializedName("storage_exceed")
    private String storageExceed;
    @SerializedName("profile_added_success")
    private String profileAddedSuccess;
    @SerializedName("view_detail")
    private String viewDetail;
    @SerializedName("pending_contract")
    private String pendingContract;
    @SerializedName("public_file")
    private String publicFile;
    @SerializedName("view")
    private String view;
    @SerializedName("enter_phone")
    private String enterPhone;
    @SerializedName("manage_access")
    private String manageAccess;
    @SerializedName("powerSmartContract")
    private String powerSmartContract;
    @SerializedName("removed_access_at")
    private String removedAccessAt;
    @SerializedName("phoneRequired")
    private String phoneRequired;
    @SerializedName("no_files")
    private String noFiles;
    @SerializedName("you_did_it")
    private String youDidIt;
    @SerializedName("drag_drop_and_move_position")
    private String dragDropAndMovePosition;
    @SerializedName("loginSuccess")
    private String loginSuccess;
    @SerializedName("available")
    private String available;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("no_audio_access")
    private String noAudioAccess;
    @SerializedName("long_press_drag_drop_desc")
    private String longPressDragDropDesc;
    @SerializedName("year")
    private String year;
    @SerializedName("sure_grant_share")
    private String sureGrantShare;
    /**
     * Holds only the text under default_field; the word default has no effect on parsing, since
     * Gson treats this like any other String field.
     */
    @SerializedName("default_field")
    private String defaultField;
    @SerializedName("no_proper_format")
    private String noProperFormat;
    /**
     * Holds the snake_case invalid_file key; getInvalidFileNote() is the way to read it, because
     * getInvalidFile() returns the camelCase invalidFile entry.
     */
    @SerializedName("invalid_file")
    private String invalidFileNote;
    @SerializedName("file_title")
    private String fileTitle;
    @SerializedName("view_more")
    private String viewMore;
    @SerializedName("upload_guide_title")
    private String uploadGuideTitle;
    @SerializedName("acceptDuration")
    private String acceptDuration;
    @SerializedName("autoTimestamp")
    private String autoTimestamp;
    /**
     * The snake_case moved_to_bin key is stored here, and getMovedToBin() returns this field even
     * though the getter's name matches the camelCase key below.
     */
    @SerializedName("moved_to_bin")
    private String movedToBinText;
    /**
     * Holds the camelCase movedToBin key; getMovedToBin() does not read this field, so a value
     * sent under movedToBin is not what that getter returns.
     */
    @SerializedName("movedToBin")
    private String movedToBinAction;
    @SerializedName("internalServerError")
    private String internalServerError;
    @SerializedName("file_versions")
    private String fileVersions;
    /**
     * The key no is not a Java keyword, but the field takes the same Label suffix as privateLabel
     * and publicLabel, and getNoLabel() returns it.
     */
    @SerializedName("no")
    private String noLabel;
    @SerializedName("shared_with_below_users")
    private String sharedWithBelowUsers;
    @SerializedName("save_profile")
    private String saveProfile;
    @SerializedName("folder_created_successfully")
    private String folderCreatedSuccessfully;
    @SerializedName("no_any_files")
    private String noAnyFiles;
    @SerializedName("enter_folder_name")
    private String enterFolderName;
    @SerializedName("my_qr_code")
    private String myQrCode;
    @SerializedName("video_desc")
    private String videoDesc;
    @SerializedName("month84")
    private String month84;
    @SerializedName("share_warning_text")
    private String shareWarningText;
    @SerializedName("file_privacy")
    private String filePrivacy;
    @SerializedName("search_timezone")
    private String searchTimezone;
    /**
     * continue is a Java keyword, so the key is bound to continueLabel and read through
     * getContinueLabel().
     */
    @SerializedName("continue")
    private String continueLabel;
    @SerializedName("start")
    private String start;
    @SerializedName("uploaded")
    private String uploaded;
    @SerializedName("premiumSupport")
    private String premiumSupport;
    @SerializedName("active_contract")
    private String activeContract;
    @SerializedName("corrupted_file")
    private String corruptedFile;
    @SerializedName("privacyTooltip")
    private String privacyTooltip;
    /**
     * A single-word key stored as text; this class computes no maximum from it.
     */
    @SerializedName("max")
    private String max;
    @SerializedName("save_signature_position")
    private String saveSignaturePosition;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("select_expiry_time")
    private String selectExpiryTime;
    @SerializedName("microphone_access")
    private String microphoneAccess;
    @SerializedName("describe_your_query")
    private String describeYourQuery;
    @SerializedName("choose_folder")
    private String chooseFolder;
    @SerializedName("unlimited_access")
    private String unlimitedAccess;
    @SerializedName("upgrade_description_for_signature")
    private String upgradeDescriptionForSignature;
    @SerializedName("choose")
    private String choose;
    @SerializedName("dismiss")
    private String dismiss;
    @SerializedName("custom_fields")
    private String customFields;
    @SerializedName("folder_privacy")
    private String folderPrivacy;
    @SerializedName("enter_valid_email")
    private String enterValidEmail;
    @SerializedName("updateSubscription")
    private String updateSubscription;
    @SerializedName("file_uploading")
    private String fileUploading;
    @SerializedName("anywhereAccess")
    private String anywhereAccess;
    @SerializedName("date_changed_to")
    private String dateChangedTo;
    @SerializedName("grantEditing")
    private String grantEditing;
    @SerializedName("sort_by_size")
    private String sortBySize;
    @SerializedName("remove_from_favourites")
    private String removeFromFavourites;
    @SerializedName("storage")
    private String storage;
    @SerializedName("shared")
    private String shared;
    @SerializedName("no_duration")
    private String noDuration;
    @SerializedName("update_available")
    private String updateAvailable;
    @SerializedName("camera_access_desc")
    private String cameraAccessDesc;
    @SerializedName("good_noon")
    private String goodNoon;
    @SerializedName("data_not_saved_if_you_go_back")
    private String dataNotSavedIfYouGoBack;
    @SerializedName("unlimited")
    private String unlimited;
    @SerializedName("plan_duration")
    private String planDuration;
    @SerializedName("share_qr")
    private String shareQr;
    @SerializedName("search_country")
    private String searchCountry;
    @SerializedName("password")
    private String password;
    @SerializedName("cannot_share_to_user")
    private String cannotShareToUser;
    @SerializedName("private_tx")
    private String privateTx;
    @SerializedName("not_found")
    private String notFound;
    /**
     * The key carries a leading edx that the field and getTokenSystem() drop; the JSON must still
     * send edxTokenSystem for the value to arrive.
     */
    @SerializedName("edxTokenSystem")
    private String tokenSystem;
    @SerializedName("delete_position")
    private String deletePosition;
    @SerializedName("fill_detail_For_custom_plan")
    private String fillDetailForCustomPlan;
    @SerializedName("select")
    private String select;
    @SerializedName("change")
    private String change;
    @SerializedName("update_available_description")
    private String updateAvailableDescription;
    @SerializedName("sure_to_move_to_bin")
    private String sureToMoveToBin;
    @SerializedName("terms_Agree")
    private String termsAgree;
    @SerializedName("bsign_contract")
    private String bsignContract;
    @SerializedName("select_color")
    private String selectColor;
    @SerializedName("files")
    private String files;
    @SerializedName("change_page_desc")
    private String changePageDesc;
    @SerializedName("yes_customization")
    private String yesCustomization;
    @SerializedName("profileTimeZone")
    private String profileTimeZone;
    @SerializedName("allow_video_access")
    private String allowVideoAccess;
    @SerializedName("otp_verification_description")
    private String otpVerificationDescription;
    @SerializedName("update_profile")
    private String updateProfile;
    @SerializedName("view_profile")
    private String viewProfile;
    @SerializedName("privacy_policy")
    private String privacyPolicy;
    /**
     * download_successfully and download_success are two keys; either may be present without the
     * other, and each has its own getter.
     */
    @SerializedName("download_successfully")
    private String downloadSuccessfully;
    @SerializedName("dataRetentionPeriod")
    private String dataRetentionPeriod;
    /**
     * last_modified lands in lastModifiedText and the camelCase lastModified key in
     * lastModifiedAt, two distinct values despite the shared stem.
     */
    @SerializedName("last_modified")
    private String lastModifiedText;
    @SerializedName("enable_location_service_msg")
    private String enableLocationServiceMsg;
    @SerializedName("no_access")
    private String noAccess;
    /**
     * create_folder, create_folder_title, create_new_folder, create_folder_button, add_folder and
     * folderCreate are all separate keys; filling one leaves the others untouched.
     */
    @SerializedName("create_folder")
    private String createFolder;
    @SerializedName("delete")
    private String delete;
    @SerializedName("activity")
    private String activity;
    @SerializedName("auth_required_to_secure_data")
    private String authRequiredToSecureData;
    @SerializedName("upload_file_button")
    private String uploadFileButton;
    @SerializedName("server_unavailable_description")
    private String serverUnavailableDescription;
    @SerializedName("lastModified")
    private String lastModifiedAt;
    @SerializedName("helped_save_trees")
    private String helpedSaveTrees;
    @SerializedName("no_customization")
    private String noCustomization;
    @SerializedName("confirm_password")
    private String confirmPassword;
    @SerializedName("share_link")
    private String shareLink;
    @SerializedName("only_10_recipient_per_page")
    private String only10RecipientPerPage;
    @SerializedName("english")
    private String english;
    @SerializedName("multiple_share")
    private String multipleShare;
    /**
     * noTargetFolder and dragTargetFolderNotFound are separate keys with separate fields; neither
     * stands in for the other when absent.
     */
    @SerializedName("noTargetFolder")
    private String noTargetFolder;
    @SerializedName("banji_useranme")
    private String banjiUseranme;
    /**
     * true_tag and false_tag hold text, not booleans; if the JSON sends a bare boolean here,
     * Gson's String handling stores its text form, such as true.
     */
    @SerializedName("true_tag")
    private String trueTag;
    @SerializedName("my_signature")
    private String mySignature;
    @SerializedName("youHaveNoPlan")
    private String youHaveNoPlan;
    @SerializedName("bin")
    private String bin;
    @SerializedName("draw")
    private String draw;
    @SerializedName("no_video_access")
    private String noVideoAccess;
    @SerializedName("sure_prevent_downloading")
    private String surePreventDownloading;
    @SerializedName("details")
    private String details;
    @SerializedName("want_to_delete_position")
    private String wantToDeletePosition;
    @SerializedName("profile_privacy_change")
    private String profilePrivacyChange;
    @SerializedName("send")
    private String send;
    @SerializedName("edited_contract_date")
    private String editedContractDate;
    @SerializedName("adding_signature")
    private String addingSignature;
    /**
     * The camelCase pricingPlan key fills this field, kept apart by its Details suffix from the
     * pricingPlan field that holds snake_case pricing_plan.
     */
    @SerializedName("pricingPlan")
    private String pricingPlanDetails;
    @SerializedName("upload_time")
    private String uploadTime;
    @SerializedName("details_updated")
    private String detailsUpdated;
    @SerializedName("payment_method_visa_master")
    private String paymentMethodVisaMaster;
    @SerializedName("can_not_move_folders")
    private String canNotMoveFolders;
    @SerializedName("select_version")
    private String selectVersion;
    @SerializedName("intro_upload_doc_title")
    private String introUploadDocTitle;
    @SerializedName("false_tag")
    private String falseTag;
    @SerializedName("upgrade_now")
    private String upgradeNow;
    @SerializedName("info")
    private String info;
    @SerializedName("audio_desc")
    private String audioDesc;
    /**
     * The camelCase restoreSuccess key; the snake_case restore_success key is kept in
     * restoreSuccessMessage, so the two can carry different texts.
     */
    @SerializedName("restoreSuccess")
    private String restoreSuccess;
    @SerializedName("quick_access")
    private String quickAccess;
    @SerializedName("click_to_edit_signature")
    private String clickToEditSignature;
    @SerializedName("reset_password_button")
    private String resetPasswordButton;
    @SerializedName("add_signature")
    private String addSignature;
    /**
     * The largest monthN key declared here; a month key with a number above 120 has no field and
     * is ignored by Gson.
     */
    @SerializedName("month120")
    private String month120;
    @SerializedName("configuration")
    private String configuration;
    @SerializedName("edited_by_owner")
    private String editedByOwner;
    @SerializedName("email_address")
    private String emailAddress;
    @SerializedName("month78")
    private String month78;
    @SerializedName("go_to_profile")
    private String goToProfile;
    @SerializedName("public_profile_tree_saved")
    private String publicProfileTreeSaved;
    @SerializedName("welcome")
    private String welcome;
    @SerializedName("no_recent_files")
    private String noRecentFiles;
    @SerializedName("payment_method_paypal")
    private String paymentMethodPaypal;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("pause")
    private String pause;
    @SerializedName("deleted_by_owner")
    private String deletedByOwner;
    @SerializedName("share_version")
    private String shareVersion;
    @SerializedName("durationChange")
    private String durationChange;
    @SerializedName("secure_with_e2e")
    private String secureWithE2e;
    @SerializedName("sure_to_delete_multiple")
    private String sureToDeleteMultiple;
    /**
     * The shortest of the three storage keys, avail_storage, read by getAvailStorage(); a value
     * under available_storage never reaches this field.
     */
    @SerializedName("avail_storage")
    private String availStorage;
    @SerializedName("sign_out_msg")
    private String signOutMsg;
    @SerializedName("tap_to_copy")
    private String tapToCopy;
    @SerializedName("you_have_declined")
    private String youHaveDeclined;
    @SerializedName("signature_saved")
    private String signatureSaved;
    /**
     * onlyPdf, onlyPDFFilesAllowed, onlyPng and onlyPngImage are four separate keys; the case of
     * PDF matters, so onlyPdf and onlyPDF would be different keys.
     */
    @SerializedName("onlyPdf")
    private String onlyPdf;
    @SerializedName("create_contract_button")
    private String createContractButton;
    @SerializedName("select_pdf_desc")
    private String selectPdfDesc;
    @SerializedName("enter_message")
    private String enterMessage;
    @SerializedName("grant_share_download_all")
    private String grantShareDownloadAll;
    @SerializedName("bio_is_required")
    private String bioIsRequired;
    /**
     * The key has a capital S in the middle, data_Storage_s3; matching is case-sensitive, so
     * data_storage_s3 would not fill it, and the plain data_storage key has its own field.
     */
    @SerializedName("data_Storage_s3")
    private String dataStorageS3;
    @SerializedName("name_is_required")
    private String nameIsRequired;
    /**
     * pTitle1, pTitle2 and pTitle3 are three independent keys declared here in descending order;
     * Gson binds by key, so the order of declaration has no effect.
     */
    @SerializedName("pTitle3")
    private String pTitle3;
    @SerializedName("declindeBlocksign")
    private String declindeBlocksign;
    @SerializedName("sign_up")
    private String signUp;
    @SerializedName("save_and_share_description")
    private String saveAndShareDescription;
    @SerializedName("scanning_not_supported_description")
    private String scanningNotSupportedDescription;
    @SerializedName("makeProfilePublic")
    private String makeProfilePublic;
    @SerializedName("bSign_button")
    private String bSignButton;
    @SerializedName("photo_description")
    private String photoDescription;
    @SerializedName("search_recipient_to_add_position")
    private String searchRecipientToAddPosition;
    @SerializedName("camera_access")
    private String cameraAccess;
    @SerializedName("select_source")
    private String selectSource;
    @SerializedName("available_now")
    private String availableNow;
    @SerializedName("photo_title")
    private String photoTitle;
    @SerializedName("save_and_share_signature_position")
    private String saveAndShareSignaturePosition;
    @SerializedName("enter_change_request_reason")
    private String enterChangeRequestReason;
    @SerializedName("public_qrcode_generated_msg")
    private String publicQrcodeGeneratedMsg;
    @SerializedName("select_user_to_add_signature_position")
    private String selectUserToAddSignaturePosition;
    @SerializedName("profile_guide_title")
    private String profileGuideTitle;
    @SerializedName("upload_profile_to_create_blocksign")
    private String uploadProfileToCreateBlocksign;
    @SerializedName("data_on_chain")
    private String dataOnChain;
    @SerializedName("pTitle2")
    private String pTitle2;
    @SerializedName("move_to")
    private String moveTo;
    @SerializedName("profile")
    private String profile;
    @SerializedName("selectRecipentProper")
    private String selectRecipentProper;
    @SerializedName("explore_my_folder")
    private String exploreMyFolder;
    @SerializedName("total_space_used")
    private String totalSpaceUsed;
    @SerializedName("storage_title")
    private String storageTitle;
    @SerializedName("start_creating_your_blockchain")
    private String startCreatingYourBlockchain;
    @SerializedName("public_profile_or_files")
    private String publicProfileOrFiles;
    @SerializedName("validMobileNumber")
    private String validMobileNumber;
    @SerializedName("upload_info")
    private String uploadInfo;
    /**
     * A JSON object or array under any key in this class, such as error, makes Gson throw
     * JsonSyntaxException for the whole parse, so one malformed entry yields no instance at all.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("upload_guide")
    private String uploadGuide;
    @SerializedName("please_add_party_member")
    private String pleaseAddPartyMember;
    @SerializedName("want_to_upload")
    private String wantToUpload;
    @SerializedName("tap_to_upload_file")
    private String tapToUploadFile;
    @SerializedName("sure_to_share")
    private String sureToShare;
    @SerializedName("completed")
    private String completed;
    @SerializedName("preparing_file")
    private String preparingFile;
    @SerializedName("profile_privacy")
    private String profilePrivacy;
    @SerializedName("pTitle1")
    private String pTitle1;
    @SerializedName("intro_add_your_signature_desc")
    private String introAddYourSignatureDesc;
    @SerializedName("select_end_date")
    private String selectEndDate;
    @SerializedName("grant_share")
    private String grantShare;
    @SerializedName("file_downloading")
    private String fileDownloading;
    @SerializedName("selfShare")
    private String selfShare;
    @SerializedName("uploadSignature")
    private String uploadSignature;
    @SerializedName("view_all")
    private String viewAll;
    @SerializedName("save_share")
    private String saveShare;
    @SerializedName("grant_share_to_all")
    private String grantShareToAll;
    @SerializedName("verify")
    private String verify;
    @SerializedName("sharing_access_changed")
    private String sharingAccessChanged;
    @SerializedName("cancel")
    private String cancel;
    /**
     * Filled from camelCase searchHere; it is distinct from search_here, which getSearchHereText()
     * returns.
     */
    @SerializedName("searchHere")
    private String searchHere;
    @SerializedName("days")
    private String days;
    @SerializedName("added_to_favourite")
    private String addedToFavourite;
    @SerializedName("selectPlacementUser")
    private String selectPlacementUser;
    @SerializedName("server_error_title")
    private String serverErrorTitle;
    @SerializedName("delete_position_desc")
    private String deletePositionDesc;
    @SerializedName("sign_in")
    private String signIn;
    @SerializedName("enter_old_password")
    private String enterOldPassword;
    @SerializedName("more")
    private String more;
    @SerializedName("good_evening")
    private String goodEvening;
    @SerializedName("lang_updated")
    private String langUpdated;
    @SerializedName("camera_permission")
    private String cameraPermission;
    @SerializedName("no_active_subscription")
    private String noActiveSubscription;
    @SerializedName("profile_picture_updated")
    private String profilePictureUpdated;
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("profile_privacy_label")
    private String profilePrivacyLabel;
    @SerializedName("qrCodeOwnshare")
    private String qrCodeOwnshare;
    @SerializedName("select_pdf_title")
    private String selectPdfTitle;
    @SerializedName("action_required")
    private String actionRequired;
    @SerializedName("network")
    private String network;
    @SerializedName("verified_text")
    private String verifiedText;
    @SerializedName("drag_drop_hear")
    private String dragDropHear;
    @SerializedName("do_you_change_language")
    private String doYouChangeLanguage;
    @SerializedName("uploadFileArchive")
    private String uploadFileArchive;
    /**
     * A label string under the key hash; this class computes nothing from it, it only stores the
     * text.
     */
    @SerializedName("hash")
    private String hash;
    @SerializedName("plan_renewed")
    private String planRenewed;
    @SerializedName("well_done")
    private String wellDone;
    /**
     * moment_ago and ago are separate keys; any phrase that combines a time value with ago is
     * built by the caller, not here.
     */
    @SerializedName("moment_ago")
    private String momentAgo;
    @SerializedName("cutome_plan_successfully_description")
    private String cutomePlanSuccessfullyDescription;
    @SerializedName("sure_to_clearall")
    private String sureToClearall;
    @SerializedName("advance_settings")
    private String advanceSettings;
    /**
     * signature_added fills signatureAddedMsg, while signatureAdded and signature_added_success
     * fill their own fields, each read by its own getter.
     */
    @SerializedName("signature_added")
    private String signatureAddedMsg;
    @SerializedName("enter_name")
    private String enterName;
    @SerializedName("share_with_qr_code")
    private String shareWithQrCode;
    @SerializedName("validate_file")
    private String validateFile;
    @SerializedName("hour")
    private String hour;
    @SerializedName("archived")
    private String archived;
    /**
     * The key is spelled languagePreferance, and the JSON must use that spelling;
     * languagePreference would leave this field null.
     */
    @SerializedName("languagePreferance")
    private String languagePreferance;
    @SerializedName("share_with_user")
    private String shareWithUser;
    @SerializedName("copy")
    private String copy;
    @SerializedName("two_way")
    private String twoWay;
    @SerializedName("my_drive")
    private String myDrive;
    @SerializedName("move_signature_position_desc_two")
    private String moveSignaturePositionDescTwo;
    @SerializedName("link_shared_at")
    private String linkSharedAt;
    @SerializedName("change_page")
    private String changePage;
    @SerializedName("auth_enable")
    private String authEnable;
    @SerializedName("create_folder_title")
    private String createFolderTitle;
    @SerializedName("didnt_receive_otp")
    private String didntReceiveOtp;
    @SerializedName("record_title")
    private String recordTitle;
    @SerializedName("add_signature_before_running")
    private String addSignatureBeforeRunning;
    @SerializedName("cannot_sharewith_yourself")
    private String cannotSharewithYourself;
    @SerializedName("additional_info_pub_link")
    private String additionalInfoPubLink;
    @SerializedName("write_message")
    private String writeMessage;
    @SerializedName("file_created_successfully")
    private String fileCreatedSuccessfully;
    @SerializedName("new_user")
    private String newUser;
    @SerializedName("add_recipient")
    private String addRecipient;
    @SerializedName("public_profile_file_folder")
    private String publicProfileFileFolder;
    @SerializedName("offline")
    private String offline;
    @SerializedName("date_not_same")
    private String dateNotSame;
    @SerializedName("intro_profile_desc")
    private String introProfileDesc;
    @SerializedName("sign_out")
    private String signOut;
    @SerializedName("edit_contract_duration")
    private String editContractDuration;
    @SerializedName("profile_verify_request_already_sent")
    private String profileVerifyRequestAlreadySent;
    @SerializedName("owner_bsign_popup")
    private String ownerBsignPopup;
    @SerializedName("folder_renamed")
    private String folderRenamed;
    @SerializedName("not_signed")
    private String notSigned;
    @SerializedName("my_folders")
    private String myFolders;
    @SerializedName("can_download_file")
    private String canDownloadFile;
    @SerializedName("select_destination")
    private String selectDestination;
    @SerializedName("date_edited")
    private String dateEdited;
    /**
     * storageFull, storage_exceed and storageSpaceError are three keys held in three fields; which
     * one a screen shows is decided outside this class.
     */
    @SerializedName("storageFull")
    private String storageFull;
    @SerializedName("onlyPng")
    private String onlyPng;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("thats_right_for_you")
    private String thatsRightForYou;
    @SerializedName("no_news_text")
    private String noNewsText;
    @SerializedName("email_not_registered_msg")
    private String emailNotRegisteredMsg;
    @SerializedName("link_limit")
    private String linkLimit;
    @SerializedName("select_expire_time")
    private String selectExpireTime;
    @SerializedName("invalid_username")
    private String invalidUsername;
    @SerializedName("grant_download")
    private String grantDownload;
    @SerializedName("activity_log")
    private String activityLog;
    /**
     * private_tax and private_tx differ by one letter, but they are separate keys, each with its
     * own field.
     */
    @SerializedName("private_tax")
    private String privateTax;
    @SerializedName("security")
    private String security;
    /**
     * The _mobile variant is its own key; it does not fall back to
     * profile_verify_request_already_sent when missing from the JSON.
     */
    @SerializedName("profile_verify_request_already_sent_mobile")
    private String profileVerifyRequestAlreadySentMobile;
    @SerializedName("month90")
    private String month90;
    @SerializedName("validate_at")
    private String validateAt;
    @SerializedName("declined_contract")
    private String declinedContract;
    @SerializedName("edit_profile_guide")
    private String editProfileGuide;
    @SerializedName("runBlocksign")
    private String runBlocksign;
    @SerializedName("recipients")
    private String recipients;
    @SerializedName("edit_signature")
    private String editSignature;
    @SerializedName("faq")
    private String faq;
    /**
     * yet_to_start, yet_to_started and yet_to_be_started are three keys with three fields;
     * getYetToStart() and getYetToBeStarted() read the first and last of them.
     */
    @SerializedName("yet_to_start")
    private String yetToStart;
    @SerializedName("manage_upload_config")
    private String manageUploadConfig;
    @SerializedName("sessionExpired")
    private String sessionExpired;
    @SerializedName("declined_reason")
    private String declinedReason;
    @SerializedName("permit_manually")
    private String permitManually;
    @SerializedName("declined_notification_sent")
    private String declinedNotificationSent;
    @SerializedName("record_video_desc")
    private String recordVideoDesc;
    @SerializedName("invalid_username_msg")
    private String invalidUsernameMsg;
    @SerializedName("support")
    private String support;
    @SerializedName("about_me")
    private String aboutMe;
    @SerializedName("expiry_date")
    private String expiryDate;
    @SerializedName("validated")
    private String validated;
    @SerializedName("verification_request_submitted_successfully")
    private String verificationRequestSubmittedSuccessfully;
    @SerializedName("email_note")
    private String emailNote;
    @SerializedName("bsign")
    private String bsign;
    @SerializedName("welcome_to_banji")
    private String welcomeToBanji;
    @SerializedName("save")
    private String save;
    @SerializedName("intro_profile_title")
    private String introProfileTitle;
    @SerializedName("dragTargetFolderNotFound")
    private String dragTargetFolderNotFound;
    @SerializedName("open_mail")
    private String openMail;
    @SerializedName("blocksignSavedAndShared")
    private String blocksignSavedAndShared;
    @SerializedName("show_version")
    private String showVersion;
    @SerializedName("want_to_share_with_same_people")
    private String wantToShareWithSamePeople;
    /**
     * shared_link, share_link, copy_link, create_link and update_link are five separate keys; each
     * is stored as given, with no link built here.
     */
    @SerializedName("shared_link")
    private String sharedLink;
    @SerializedName("go_to_page_1")
    private String goToPage1;
    @SerializedName("no_camera_access")
    private String noCameraAccess;
    @SerializedName("insert_name")
    private String insertName;
    @SerializedName("send_change_request_to_declined_user")
    private String sendChangeRequestToDeclinedUser;
    @SerializedName("current")
    private String current;
    @SerializedName("loading_file")
    private String loadingFile;
    @SerializedName("verify_passcode")
    private String verifyPasscode;
    @SerializedName("public_profile_visit")
    private String publicProfileVisit;
    @SerializedName("public")
    private String publicLabel;
    @SerializedName("purchase_plan_for_Verify_profile")
    private String purchasePlanForVerifyProfile;
    @SerializedName("email_notitfication_settings")
    private String emailNotitficationSettings;
    @SerializedName("custom_fields_message")
    private String customFieldsMessage;
    @SerializedName("enter_valid_email_pass")
    private String enterValidEmailPass;
    /**
     * created_at and created_date are separate keys, each holding a label string; no date value is
     * parsed or formatted by this class.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("running")
    private String running;
    @SerializedName("save_file_location_disabled")
    private String saveFileLocationDisabled;
    @SerializedName("sharing")
    private String sharing;
    @SerializedName("folder_not_blank")
    private String folderNotBlank;
    @SerializedName("grid")
    private String grid;
    @SerializedName("ownerFile")
    private String ownerFile;
    /**
     * A Java identifier cannot begin with a digit, so the keys that start with one, 1_hour,
     * 2_hour, 5_minute and 10_minute, are bound to spelled-out fields such as oneHour.
     */
    @SerializedName("1_hour")
    private String oneHour;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * upload_signature fills uploadSignatureHint; the camelCase uploadSignature key fills
     * uploadSignature, so the Hint suffix keeps the two Java names distinct.
     */
    @SerializedName("upload_signature")
    private String uploadSignatureHint;
    @SerializedName("signedUnsigned")
    private String signedUnsigned;
    @SerializedName("device_security_status")
    private String deviceSecurityStatus;
    @SerializedName("choose_action")
    private String chooseAction;
    @SerializedName("intro_add_your_signature")
    private String introAddYourSignature;
    @SerializedName("coming_soon")
    private String comingSoon;
    /**
     * The key gotit, with no underscore, is read by getGotit(); the got_it key fills gotIt, a
     * different field.
     */
    @SerializedName("gotit")
    private String gotit;
    @SerializedName("do_you_accept_changes")
    private String doYouAcceptChanges;
    /**
     * The key is spelled identitiy_verification, and getIdentitiyVerification() returns it; the
     * JSON must match that spelling.
     */
    @SerializedName("identitiy_verification")
    private String identitiyVerification;
    @SerializedName("disabled_notification")
    private String disabledNotification;
    @SerializedName("email_sent_description")
    private String emailSentDescription;
    @SerializedName("connect_with")
    private String connectWith;
    @SerializedName("month42")
    private String month42;
    @SerializedName("enter_decline_reason")
    private String enterDeclineReason;
    @SerializedName("accept_terms")
    private String acceptTerms;
    @SerializedName("contractCancelled")
    private String contractCancelled;
    @SerializedName("selected_item_shared")
    private String selectedItemShared;
    /**
     * invalidOTP goes to invalidOtpCode, invalid_otp to invalidOtp, and invalid_otp_msg to
     * invalidOtpMsg; three keys and three getters, none derived from another.
     */
    @SerializedName("invalidOTP")
    private String invalidOtpCode;
    @SerializedName("search_user_to_add_position")
    private String searchUserToAddPosition;
    @SerializedName("download_success")
    private String downloadSuccess;
    @SerializedName("amazon_s3")
    private String amazonS3;
    @SerializedName("folder_shared")
    private String folderShared;
    @SerializedName("payment_make_paypal")
    private String paymentMakePaypal;
    @SerializedName("ok")
    private String ok;
    @SerializedName("5_minute")
    private String fiveMinute;
    @SerializedName("preview")
    private String preview;
    @SerializedName("seconds")
    private String seconds;
    @SerializedName("2_hour")
    private String twoHour;
    @SerializedName("noSubscriptionLabel")
    private String noSubscriptionLabel;
    /**
     * The key is get_verified, while the field and getVerifyLabel() use a different name, so trace
     * this text by its key rather than by the getter name.
     */
    @SerializedName("get_verified")
    private String verifyLabel;
    @SerializedName("insert_name_and_signature")
    private String insertNameAndSignature;
    @SerializedName("10_minute")
    private String tenMinute;
    @SerializedName("month72")
    private String month72;
    @SerializedName("login")
    private String login;
    @SerializedName("save_and_share")
    private String saveAndShare;
    @SerializedName("actions")
    private String actions;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("validating_file")
    private String validatingFile;
    @SerializedName("default_country")
    private String defaultCountry;
    @SerializedName("create_folder_description")
    private String createFolderDescription;
    @SerializedName("intro_country_desc")
    private String introCountryDesc;
    @SerializedName("month")
    private String month;
    @SerializedName("edited_at")
    private String editedAt;
    @SerializedName("rename_file")
    private String renameFile;
    @SerializedName("purchase_date")
    private String purchaseDate;
    @SerializedName("deleteForever")
    private String deleteForever;
    @SerializedName("edit_profile_guide_title")
    private String editProfileGuideTitle;
    @SerializedName("allow_storage_access")
    private String allowStorageAccess;
    @SerializedName("add_sigature_position")
    private String addSigaturePosition;
    /**
     * moveToRecycleBin is one more bin-related key with its own field, separate from move_to_bin
     * and movedToBin.
     */
    @SerializedName("moveToRecycleBin")
    private String moveToRecycleBin;
    @SerializedName("sure_to_verify_profile")
    private String sureToVerifyProfile;
    @SerializedName("month96")
    private String month96;
    @SerializedName("month60")
    private String month60;
    @SerializedName("month66")
    private String month66;
    @SerializedName("allow_camera_access")
    private String allowCameraAccess;
    @SerializedName("payment_total_amount")
    private String paymentTotalAmount;
    @SerializedName("my_folder")
    private String myFolder;
    @SerializedName("name")
    private String name;
    @SerializedName("payment")
    private String payment;
    /**
     * The key is Share with a capital S; JSON keys are case-sensitive, so it and the lowercase
     * share key fill shareTitle and share respectively.
     */
    @SerializedName("Share")
    private String shareTitle;
    @SerializedName("my_preference")
    private String myPreference;
    @SerializedName("badRequest")
    private String badRequest;
    /**
     * camelCase renameFile fills renameFileAction, read by getRenameFileAction(); rename_file with
     * an underscore fills the renameFile field.
     */
    @SerializedName("renameFile")
    private String renameFileAction;
    @SerializedName("no_accept_decline_users")
    private String noAcceptDeclineUsers;
    @SerializedName("not_now")
    private String notNow;
    @SerializedName("this_is_private_profile")
    private String thisIsPrivateProfile;
    @SerializedName("free")
    private String free;
    @SerializedName("upload_file_description")
    private String uploadFileDescription;
    @SerializedName("price")
    private String price;
    @SerializedName("andSave")
    private String andSave;
    @SerializedName("save_data")
    private String saveData;
    @SerializedName("verify_profile")
    private String verifyProfile;
    @SerializedName("enter_registered_email")
    private String enterRegisteredEmail;
    @SerializedName("change_password")
    private String changePassword;
    @SerializedName("folderRename")
    private String folderRename;
    @SerializedName("uploaded_by")
    private String uploadedBy;
    @SerializedName("scan_warning")
    private String scanWarning;
    @SerializedName("enter_valid_useraname")
    private String enterValidUseraname;
    @SerializedName("receipt")
    private String receipt;
    @SerializedName("file_downloaded_msg")
    private String fileDownloadedMsg;
    /**
     * camelCase resetPassword goes to resetPasswordAction, while getResetPassword() returns the
     * snake_case reset_password value.
     */
    @SerializedName("resetPassword")
    private String resetPasswordAction;
    @SerializedName("search_recipient_desc")
    private String searchRecipientDesc;
    @SerializedName("contract_not_shared")
    private String contractNotShared;
    @SerializedName("photos_access")
    private String photosAccess;
    @SerializedName("are_you_sure")
    private String areYouSure;
    @SerializedName("microphone_permission")
    private String microphonePermission;
    @SerializedName("remove_access")
    private String removeAccess;
    @SerializedName("payment_successfully")
    private String paymentSuccessfully;
    @SerializedName("sign_out_alert")
    private String signOutAlert;
    @SerializedName("enable")
    private String enable;
    @SerializedName("email_title")
    private String emailTitle;
    @SerializedName("search_user")
    private String searchUser;
    @SerializedName("upload_profile_picture")
    private String uploadProfilePicture;
    @SerializedName("payment_successfully_description")
    private String paymentSuccessfullyDescription;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("use_passcode")
    private String usePasscode;
    @SerializedName("graph_title_text")
    private String graphTitleText;
    @SerializedName("and")
    private String and;
    @SerializedName("no_description")
    private String noDescription;
    @SerializedName("scan_qr_from_device")
    private String scanQrFromDevice;
    @SerializedName("fileMovedToFolder")
    private String fileMovedToFolder;
    @SerializedName("noAccessToFolder")
    private String noAccessToFolder;
    @SerializedName("save_signature")
    private String saveSignature;
    @SerializedName("enter_valid_phone")
    private String enterValidPhone;
    @SerializedName("share_file")
    private String shareFile;
    @SerializedName("inactiveUser")
    private String inactiveUser;
    @SerializedName("second")
    private String second;
    @SerializedName("month1")
    private String month1;
    @SerializedName("email")
    private String email;
    @SerializedName("pending")
    private String pending;
    @SerializedName("preview_public_profile")
    private String previewPublicProfile;
    @SerializedName("month114")
    private String month114;
    @SerializedName("shared_info")
    private String sharedInfo;
    @SerializedName("upload_id_proof")
    private String uploadIdProof;
    @SerializedName("payment_cancelled_text")
    private String paymentCancelledText;
    @SerializedName("changeFilePrivacy")
    private String changeFilePrivacy;
    @SerializedName("noData")
    private String noData;
    @SerializedName("share_contract_desc")
    private String shareContractDesc;
    @SerializedName("select_country_code")
    private String selectCountryCode;
    @SerializedName("go_to_app")
    private String goToApp;
    @SerializedName("next")
    private String next;
    @SerializedName("plan")
    private String plan;
    @SerializedName("enter_valid_otp")
    private String enterValidOtp;
    @SerializedName("three_way")
    private String threeWay;
    @SerializedName("otpVerified")
    private String otpVerified;
    @SerializedName("no_internet_description")
    private String noInternetDescription;
    @SerializedName("resend_notification")
    private String resendNotification;
    @SerializedName("download")
    private String download;
    @SerializedName("month2")
    private String month2;
    @SerializedName("drive_change_account_helping_text")
    private String driveChangeAccountHelpingText;
    @SerializedName("privacy")
    private String privacy;
    @SerializedName("verify_email")
    private String verifyEmail;
    @SerializedName("filter")
    private String filter;
    @SerializedName("add_bio")
    private String addBio;
    @SerializedName("preference_account_title")
    private String preferenceAccountTitle;
    @SerializedName("record_audio_desc")
    private String recordAudioDesc;
    @SerializedName("price_plan")
    private String pricePlan;
    /**
     * Spelled my_signture, distinct from the my_signature key; getMySignature() reads the
     * my_signature field, not this one.
     */
    @SerializedName("my_signture")
    private String mySignture;
    @SerializedName("add_other_party_position")
    private String addOtherPartyPosition;
    @SerializedName("folder_empty")
    private String folderEmpty;
    /**
     * The key spelling peremenantly_delet_popup is repeated in the field and getter; only the key
     * spelling decides whether a value arrives.
     */
    @SerializedName("peremenantly_delet_popup")
    private String peremenantlyDeletPopup;
    @SerializedName("move_signature_position")
    private String moveSignaturePosition;
    @SerializedName("hey")
    private String hey;
    @SerializedName("select_from_storage_to_validate")
    private String selectFromStorageToValidate;
    @SerializedName("contribution_to_nature")
    private String contributionToNature;
    @SerializedName("grantEditingAccess")
    private String grantEditingAccess;
    /**
     * rename_folder fills renameFolder, and camelCase renameFolder fills renameFolderAction; the
     * same words in two styles are two keys.
     */
    @SerializedName("rename_folder")
    private String renameFolder;
    @SerializedName("fileFormatNotAllowed")
    private String fileFormatNotAllowed;
    @SerializedName("server_unavailable")
    private String serverUnavailable;
    @SerializedName("download_invoice")
    private String downloadInvoice;
    @SerializedName("upload_from_drive")
    private String uploadFromDrive;
    @SerializedName("recording")
    private String recording;
    @SerializedName("file_renamed")
    private String fileRenamed;
    @SerializedName("help")
    private String help;
    @SerializedName("my_subscription")
    private String mySubscription;
    @SerializedName("preference_account_hint")
    private String preferenceAccountHint;
    @SerializedName("version")
    private String version;
    @SerializedName("onlyPngImage")
    private String onlyPngImage;
    @SerializedName("files_available")
    private String filesAvailable;
    @SerializedName("month36")
    private String month36;
    @SerializedName("select_image")
    private String selectImage;
    @SerializedName("your_signature")
    private String yourSignature;
    @SerializedName("submit")
    private String submit;
    @SerializedName("dashboard")
    private String dashboard;
    @SerializedName("create_new_folder")
    private String createNewFolder;
    @SerializedName("tree_count_info_message")
    private String treeCountInfoMessage;
    @SerializedName("good_afternoon")
    private String goodAfternoon;
    @SerializedName("share_people")
    private String sharePeople;
    @SerializedName("bsign_shared_with_me")
    private String bsignSharedWithMe;
    @SerializedName("shared_qr_code_with_you")
    private String sharedQrCodeWithYou;
    @SerializedName("share_contract")
    private String shareContract;
    @SerializedName("upload_from_google_drive")
    private String uploadFromGoogleDrive;
    @SerializedName("allow_location_access")
    private String allowLocationAccess;
    @SerializedName("reason_for_edit")
    private String reasonForEdit;
    @SerializedName("card_payment_title")
    private String cardPaymentTitle;
    @SerializedName("verified")
    private String verified;
    @SerializedName("cancel_subscription_helping_text")
    private String cancelSubscriptionHelpingText;
    @SerializedName("empty_not_selectable")
    private String emptyNotSelectable;
    @SerializedName("edited_by_owner_at")
    private String editedByOwnerAt;
    @SerializedName("you_have_accepted")
    private String youHaveAccepted;
    @SerializedName("share")
    private String share;
    @SerializedName("camera_desc")
    private String cameraDesc;
    /**
     * Only text is stored; this class formats no amounts, so a caller pairing this symbol with a
     * price does that itself.
     */
    @SerializedName("default_currency_symbol")
    private String defaultCurrencySymbol;
    @SerializedName("viewed_at")
    private String viewedAt;
    /**
     * The key is spelled qr_settings_lable, and the JSON must use that spelling for the field to
     * be set.
     */
    @SerializedName("qr_settings_lable")
    private String qrSettingsLable;
    @SerializedName("removed_access")
    private String removedAccess;
    @SerializedName("part_of_tree")
    private String partOfTree;
    @SerializedName("search")
    private String search;
    @SerializedName("date_changed_from")
    private String dateChangedFrom;
    @SerializedName("enter_passcode")
    private String enterPasscode;
    @SerializedName("accessibility_limit")
    private String accessibilityLimit;
    @SerializedName("month6")
    private String month6;
    @SerializedName("drive_enabled_helping_text")
    private String driveEnabledHelpingText;
    @SerializedName("update")
    private String update;
    @SerializedName("share_with_below_user")
    private String shareWithBelowUser;
    @SerializedName("rename")
    private String rename;
    @SerializedName("share_with_me")
    private String shareWithMe;
    @SerializedName("suspened_subscription_helping_text")
    private String suspenedSubscriptionHelpingText;
    @SerializedName("file_updated_successfully")
    private String fileUpdatedSuccessfully;
    @SerializedName("add")
    private String add;
    @SerializedName("file_shared")
    private String fileShared;
    @SerializedName("select_accessibility_time")
    private String selectAccessibilityTime;
    @SerializedName("edit_profile")
    private String editProfile;
    @SerializedName("select_recipient")
    private String selectRecipient;
    @SerializedName("changesSaved")
    private String changesSaved;
    @SerializedName("record_audio")
    private String recordAudio;
    @SerializedName("sent_mail_msg")
    private String sentMailMsg;
    @SerializedName("tree")
    private String tree;
    @SerializedName("intro_country_select")
    private String introCountrySelect;
    @SerializedName("prevent_downloading")
    private String preventDownloading;
    @SerializedName("add_to_favourite")
    private String addToFavourite;
    @SerializedName("signin")
    private String signin;
    @SerializedName("sharing_detail")
    private String sharingDetail;
    @SerializedName("file_matched")
    private String fileMatched;
    @SerializedName("cant_move_folders")
    private String cantMoveFolders;
    @SerializedName("by_sharing_all_files_shared_inside_folder")
    private String bySharingAllFilesSharedInsideFolder;
    @SerializedName("have_an_account")
    private String haveAnAccount;
    @SerializedName("save_file_location")
    private String saveFileLocation;
    @SerializedName("activated_subscription_helping_text")
    private String activatedSubscriptionHelpingText;
    @SerializedName("uploadData")
    private String uploadData;
    @SerializedName("add_version")
    private String addVersion;
    @SerializedName("copyright")
    private String copyright;
    @SerializedName("data_storage")
    private String dataStorage;
    @SerializedName("dragDropSignatureHere")
    private String dragDropSignatureHere;
    @SerializedName("enter_cancel_reason")
    private String enterCancelReason;
    @SerializedName("already_registered")
    private String alreadyRegistered;
    @SerializedName("email_not_registered")
    private String emailNotRegistered;
    @SerializedName("requestReceived")
    private String requestReceived;
    /**
     * trees and tree are two keys; a caller picking singular or plural by a count calls getTree()
     * or getTrees() itself.
     */
    @SerializedName("trees")
    private String trees;
    @SerializedName("permission_desc")
    private String permissionDesc;
    /**
     * camelCase verifyEmail fills verifyEmailAction, read by getVerifyEmailAction(); the
     * verify_email key fills verifyEmail.
     */
    @SerializedName("verifyEmail")
    private String verifyEmailAction;
    @SerializedName("signed")
    private String signed;
    @SerializedName("uploadImage")
    private String uploadImage;
    @SerializedName("cancelBlocksign")
    private String cancelBlocksign;
    @SerializedName("try_again")
    private String tryAgain;
    @SerializedName("folderDeleated")
    private String folderDeleated;
    @SerializedName("notShareWithDeclienduser")
    private String notShareWithDeclienduser;
    @SerializedName("file_not_blank")
    private String fileNotBlank;
    @SerializedName("disable_private_mode")
    private String disablePrivateMode;
    @SerializedName("payment_success_helping_text")
    private String paymentSuccessHelpingText;
    @SerializedName("faqs")
    private String faqs;
    @SerializedName("select_start_date")
    private String selectStartDate;
    @SerializedName("allow_audio_access")
    private String allowAudioAccess;
    @SerializedName("storage_space")
    private String storageSpace;
    @SerializedName("file_downloaded")
    private String fileDownloaded;
    @SerializedName("noAccessToFile")
    private String noAccessToFile;
    @SerializedName("description")
    private String description;
    @SerializedName("select_from_local")
    private String selectFromLocal;
    /**
     * The camelCase updateExpireTime key, given the Action suffix because updateExpireTime already
     * holds update_expire_time.
     */
    @SerializedName("updateExpireTime")
    private String updateExpireTimeAction;
    @SerializedName("invalid_otp")
    private String invalidOtp;
    @SerializedName("intro_upload_doc_desc")
    private String introUploadDocDesc;
    @SerializedName("add_sign")
    private String addSign;
    @SerializedName("folder_name")
    private String folderName;
    @SerializedName("photos_permission")
    private String photosPermission;
    @SerializedName("auth_disabled")
    private String authDisabled;
    @SerializedName("uploadFile")
    private String uploadFile;
    @SerializedName("expired")
    private String expired;
    @SerializedName("contract_change_reason")
    private String contractChangeReason;
    @SerializedName("prevent_share")
    private String preventShare;
    /**
     * invoice and download_invoice are separate keys with separate fields.
     */
    @SerializedName("invoice")
    private String invoice;
    /**
     * plan_will_expired_on_one and plan_will_expired_on_two are two fields filled from two keys;
     * this class does not join them.
     */
    @SerializedName("plan_will_expired_on_one")
    private String planWillExpiredOnOne;
    @SerializedName("folder")
    private String folder;
    @SerializedName("notification_access_desc")
    private String notificationAccessDesc;
    /**
     * camelCase renameFolder lands here and is read by getRenameFolderAction(); the snake_case
     * rename_folder value stays in renameFolder.
     */
    @SerializedName("renameFolder")
    private String renameFolderAction;
    @SerializedName("month30")
    private String month30;
    @SerializedName("declineDuration")
    private String declineDuration;
    @SerializedName("blocksignSaved")
    private String blocksignSaved;
    /**
     * A long mixed-style key, with snake_case words and a camelCase withoutSave tail; every
     * character, including postion as spelled, must match the JSON.
     */
    @SerializedName("b_sign_share_postion_confirmation_withoutSave")
    private String bSignSharePostionConfirmationWithoutSave;
    /**
     * The middle one of the three yet_to_* keys; its value is independent of yet_to_start and
     * yet_to_be_started.
     */
    @SerializedName("yet_to_started")
    private String yetToStarted;
    @SerializedName("date_req_declined")
    private String dateReqDeclined;
    @SerializedName("sign_status")
    private String signStatus;
    /**
     * Another mixed-style key, snake_case words ending in unknownUser; the field name is its
     * camelCase form, but the key is what Gson matches.
     */
    @SerializedName("postion_will_not_save_unknownUser")
    private String postionWillNotSaveUnknownUser;
    @SerializedName("hour12")
    private String hour12;
    @SerializedName("loading")
    private String loading;
    @SerializedName("validate_success")
    private String validateSuccess;
    @SerializedName("declined")
    private String declined;
    @SerializedName("signatureFileSize")
    private String signatureFileSize;
    @SerializedName("biomatrci_not_available")
    private String biomatrciNotAvailable;
    @SerializedName("contract")
    private String contract;
    @SerializedName("date")
    private String date;
    @SerializedName("plan_details")
    private String planDetails;
    @SerializedName("plan_will_expired_on_two")
    private String planWillExpiredOnTwo;
    @SerializedName("username_copied")
    private String usernameCopied;
    @SerializedName("month54")
    private String month54;
    @SerializedName("no_archived_available")
    private String noArchivedAvailable;
    @SerializedName("share_folder")
    private String shareFolder;
    @SerializedName("qrCodeShare")
    private String qrCodeShare;
    @SerializedName("upload_success")
    private String uploadSuccess;
    @SerializedName("login_to_account")
    private String loginToAccount;
    @SerializedName("banji_username")
    private String banjiUsername;
    @SerializedName("notification")
    private String notification;
    @SerializedName("forgotPasswordSuccessMessage")
    private String forgotPasswordSuccessMessage;
    @SerializedName("custom_field")
    private String customField;
    @SerializedName("sure_to_run_contract")
    private String sureToRunContract;
    @SerializedName("add_your_name")
    private String addYourName;
    @SerializedName("add_folder")
    private String addFolder;
    @SerializedName("add_my_signature")
    private String addMySignature;
    @SerializedName("delete_success")
    private String deleteSuccess;
    @SerializedName("downloads")
    private String downloads;
    @SerializedName("resendDurationNotification")
    private String resendDurationNotification;
    @SerializedName("month108")
    private String month108;
    @SerializedName("category")
    private String category;
    @SerializedName("please_upgarde_your_plan")
    private String pleaseUpgardeYourPlan;
    @SerializedName("size")
    private String size;
    @SerializedName("list")
    private String list;
    @SerializedName("replacePosition")
    private String replacePosition;
    @SerializedName("ascending")
    private String ascending;
    @SerializedName("add_favourite")
    private String addFavourite;
    @SerializedName("passcode_protected")
    private String passcodeProtected;
    @SerializedName("sure_to_delete")
    private String sureToDelete;
    @SerializedName("invalid_otp_msg")
    private String invalidOtpMsg;
    @SerializedName("click_on_search")
    private String clickOnSearch;
    @SerializedName("folderCreate")
    private String folderCreate;
    @SerializedName("terms_and_condition")
    private String termsAndCondition;
    @SerializedName("duration")
    private String duration;
    @SerializedName("enter_file_name")
    private String enterFileName;
    @SerializedName("selected")
    private String selected;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("fileMoveSuccess")
    private String fileMoveSuccess;
    @SerializedName("payment_auto_renewing")
    private String paymentAutoRenewing;
    @SerializedName("signature_usage_description")
    private String signatureUsageDescription;
    @SerializedName("preventEditingAccess")
    private String preventEditingAccess;
    @SerializedName("share_public_link_qr_code")
    private String sharePublicLinkQrCode;
    /**
     * auto_renewal_plan, payment_auto_renewing, disable_auto_renew_msg and enable_auto_renew_msg
     * are four separate keys; no renewal state is kept here, only text.
     */
    @SerializedName("auto_renewal_plan")
    private String autoRenewalPlan;
    @SerializedName("day2")
    private String day2;
    @SerializedName("monthly_report_blockchain_files")
    private String monthlyReportBlockchainFiles;
    @SerializedName("ago")
    private String ago;
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("minute")
    private String minute;
    @SerializedName("show_hash_code")
    private String showHashCode;
    @SerializedName("select_members")
    private String selectMembers;
    @SerializedName("one_step_away")
    private String oneStepAway;
    @SerializedName("day")
    private String day;
    @SerializedName("uploadAnImage")
    private String uploadAnImage;
    @SerializedName("shareProfile")
    private String shareProfile;
    @SerializedName("notificationAllRemoveSuccess")
    private String notificationAllRemoveSuccess;
    @SerializedName("additional_info")
    private String additionalInfo;
    @SerializedName("keep_uploading")
    private String keepUploading;
    /**
     * error0 is a separate key from error; Gson fills each only from its own key, so JSON carrying
     * only error leaves getError0-style reads of this field null.
     */
    @SerializedName("error0")
    private String error0;
    @SerializedName("select_language")
    private String selectLanguage;
    @SerializedName("can_not_instantly_disable")
    private String canNotInstantlyDisable;
    @SerializedName("update_signature")
    private String updateSignature;
    @SerializedName("deleteFileSuccess")
    private String deleteFileSuccess;
    @SerializedName("do_you_want_to_activate_subscription")
    private String doYouWantToActivateSubscription;
    @SerializedName("day3")
    private String day3;
    @SerializedName("go_to_preferences")
    private String goToPreferences;
    @SerializedName("mismatched_otp")
    private String mismatchedOtp;
    @SerializedName("backOnline")
    private String backOnline;
    @SerializedName("hide_version")
    private String hideVersion;
    @SerializedName("fileUploaded")
    private String fileUploaded;
    @SerializedName("remove_file_access")
    private String removeFileAccess;
    @SerializedName("submit_query")
    private String submitQuery;
    @SerializedName("add_to_favourites")
    private String addToFavourites;
    @SerializedName("yet_to_be_started")
    private String yetToBeStarted;
    @SerializedName("create_account")
    private String createAccount;
    @SerializedName("qr_code")
    private String qrCode;
    @SerializedName("cancelled")
    private String cancelled;
    @SerializedName("let_s_go")
    private String letsGo;
    @SerializedName("favourites")
    private String favourites;
    @SerializedName("sign_save_error")
    private String signSaveError;
    @SerializedName("intro_location_title")
    private String introLocationTitle;
    @SerializedName("validForm")
    private String validForm;
    @SerializedName("month102")
    private String month102;
    @SerializedName("do_you_want_to_cancel_subscription")
    private String doYouWantToCancelSubscription;
    @SerializedName("sure_prevent_share")
    private String surePreventShare;
    @SerializedName("welnolia")
    private String companyName;
    @SerializedName("years")
    private String years;
    @SerializedName("removed")
    private String removed;
    @SerializedName("activities")
    private String activities;
    @SerializedName("validate")
    private String validate;
    @SerializedName("signature_added_success")
    private String signatureAddedSuccess;
    @SerializedName("language_description")
    private String languageDescription;
    @SerializedName("select_page_number_to_move")
    private String selectPageNumberToMove;
    @SerializedName("contract_duration")
    private String contractDuration;
    @SerializedName("camera_title")
    private String cameraTitle;
    @SerializedName("shared_with_me")
    private String sharedWithMe;
    @SerializedName("hello")
    private String hello;
    @SerializedName("oh")
    private String oh;
    /**
     * snake_case something_went_wrong fills somethingWentWrongHint; getSomethingWentWrong() reads
     * the camelCase somethingWentWrong key instead.
     */
    @SerializedName("something_went_wrong")
    private String somethingWentWrongHint;
    /**
     * The camelCase noNewNotification key lands here; getNoNewNotification() returns the
     * snake_case no_new_notification field, not this one.
     */
    @SerializedName("noNewNotification")
    private String noNewNotificationMsg;
    @SerializedName("share_public_profile")
    private String sharePublicProfile;
    @SerializedName("do_you_run_contract")
    private String doYouRunContract;
    /**
     * upload_file fills uploadFileAction, read by getUploadFileAction(); getUploadFile() returns
     * the camelCase uploadFile key.
     */
    @SerializedName("upload_file")
    private String uploadFileAction;
    @SerializedName("read_more")
    private String readMore;
    @SerializedName("folder_file")
    private String folderFileLabel;
    @SerializedName("sizeLimit")
    private String sizeLimit;
    @SerializedName("month18")
    private String month18;
    @SerializedName("contractRun")
    private String contractRun;
    @SerializedName("unsigned")
    private String unsigned;
    @SerializedName("concurrent_sharing")
    private String concurrentSharing;
    @SerializedName("passcode_biometric")
    private String passcodeBiometric;
    @SerializedName("timeZone_description")
    private String timeZoneDescription;
    @SerializedName("draw_signature")
    private String drawSignature;
    @SerializedName("move")
    private String move;
    /**
     * The key is spelled parment_delete_label, and the JSON must carry that spelling for the field
     * to be filled.
     */
    @SerializedName("parment_delete_label")
    private String parmentDeleteLabel;
    @SerializedName("location_access_desc")
    private String locationAccessDesc;
    @SerializedName("status")
    private String status;
    @SerializedName("geo_location")
    private String geoLocation;
    @SerializedName("limit_exceed")
    private String limitExceed;
    @SerializedName("confirm")
    private String confirm;
    @SerializedName("error500")
    private String error500;
    /**
     * session_expired fills sessionExpiredLabel; getSessionExpired() reads camelCase
     * sessionExpired and getSessionExpiredMsg() reads session_expired_msg.
     */
    @SerializedName("session_expired")
    private String sessionExpiredLabel;
    @SerializedName("descending")
    private String descending;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("choose_category")
    private String chooseCategory;
    @SerializedName("close")
    private String close;
    @SerializedName("create_link")
    private String createLink;
    @SerializedName("date_required")
    private String dateRequired;
    @SerializedName("description_required")
    private String descriptionRequired;
    @SerializedName("disable_auto_renew_msg")
    private String disableAutoRenewMsg;
    @SerializedName("done")
    private String done;
    @SerializedName("download_failed")
    private String downloadFailed;
    @SerializedName("editor")
    private String editor;
    @SerializedName("enable_auto_renew_msg")
    private String enableAutoRenewMsg;
    @SerializedName("expiry_updated")
    private String expiryUpdated;
    @SerializedName("field_required")
    private String fieldRequired;
    @SerializedName("file_save_failed")
    private String fileSaveFailed;
    /**
     * Stored as plain text; any joining of this suffix with a size number happens outside this
     * class.
     */
    @SerializedName("file_size_limit_suffix")
    private String fileSizeLimitSuffix;
    @SerializedName("info_message")
    private String infoMessage;
    @SerializedName("invalid_options")
    private String invalidOptions;
    @SerializedName("invalid_selection")
    private String invalidSelection;
    @SerializedName("no_trees_yet")
    private String noTreesYet;
    @SerializedName("notice")
    private String notice;
    @SerializedName("notice_message")
    private String noticeMessage;
    @SerializedName("notification_sent")
    private String notificationSent;
    @SerializedName("open_settings")
    private String openSettings;
    @SerializedName("player_error")
    private String playerError;
    @SerializedName("preferences_info")
    private String preferencesInfo;
    @SerializedName("recipient_limit")
    private String recipientLimit;
    @SerializedName("request_sent")
    private String requestSent;
    @SerializedName("saving")
    private String saving;
    @SerializedName("select_file_first")
    private String selectFileFirst;
    @SerializedName("sure_to_restore")
    private String sureToRestore;
    /**
     * Holds only the text under untitled; no default name is applied to anything by this class.
     */
    @SerializedName("untitled")
    private String untitled;
    @SerializedName("update_link")
    private String updateLink;
    @SerializedName("upload_failed")
    private String uploadFailed;
    @SerializedName("version_added")
    private String versionAdded;
    /**
     * A new text needs only an annotated String field and a getter, since Gson discovers fields
     * reflectively with no registration; the new key must not repeat any key already declared
     * here, as Gson rejects a class that maps two fields to one JSON name.
     */
    @SerializedName("warning")
    private String warning;


    /**
     * Getters return the stored reference directly with no default, so each returns null when its
     * key was absent from the parsed JSON; a caller that shows the text has to supply its own
     * fallback.
     */
    public String getAllowLocationAccess() {
        return allowLocationAccess;
    }

    public String getConnectWith() {
        return connectWith;
    }

    /**
     * Returns the details key; the singular detail key has its own getter, getDetail(), and the
     * two are never merged.
     */
    public String getDetails() {
        return details;
    }

    /**
     * The key explore_bussiness_plan and this getter share the bussiness spelling; only the key
     * spelling affects whether a value is present.
     */
    public String getExploreBussinessPlan() {
        return exploreBussinessPlan;
    }

    public String getIntroAddYourSignature() {
        return introAddYourSignature;
    }

    public String getMonth120() {
        return month120;
    }

    public String getNoNewsAvailable() {
        return noNewsAvailable;
    }

    public String getPremiumSupport() {
        return premiumSupport;
    }

    public String getSaveFileLocationDisabled() {
        return saveFileLocationDisabled;
    }

    public String getShareOnboarding() {
        return shareOnboarding;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public String getViewSignaturePosition() {
        return viewSignaturePosition;
    }

    public String getAllowStorageAccess() {
        return allowStorageAccess;
    }

    public String getContactSupport() {
        return contactSupport;
    }

    public String getDetailsUpdated() {
        return detailsUpdated;
    }

    /**
     * faq and faqs are separate keys; this returns only faq, and getFaqs() only faqs.
     */
    public String getFaq() {
        return faq;
    }

    public String getIntroAddYourSignatureDesc() {
        return introAddYourSignatureDesc;
    }

    public String getMonth18() {
        return month18;
    }

    public String getNoProperFormat() {
        return noProperFormat;
    }

    public String getPreparingFile() {
        return preparingFile;
    }

    public String getSaveRecipientDesc() {
        return saveRecipientDesc;
    }

    public String getSharePublicLinkQrCode() {
        return sharePublicLinkQrCode;
    }

    public String getTermsDescription() {
        return termsDescription;
    }

    /**
     * Like every getter here, this performs no formatting or trimming; the string comes back
     * exactly as Gson read it, whitespace included.
     */
    public String getViewPublicProfileDescription() {
        return viewPublicProfileDescription;
    }

    public String getAllowVideoAccess() {
        return allowVideoAccess;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getDidntReceiveOtp() {
        return didntReceiveOtp;
    }

    public String getFaqs() {
        return faqs;
    }

    public String getIntroCountryDesc() {
        return introCountryDesc;
    }

    public String getMonth2() {
        return month2;
    }

    public String getNoStorageAccess() {
        return noStorageAccess;
    }

    public String getPreventDownloading() {
        return preventDownloading;
    }

    public String getSaveShare() {
        return saveShare;
    }

    /**
     * Returns the shared key only; shared_by_me, shared_with_me, shared_link and the other shared
     * keys each have their own getter.
     */
    public String getShared() {
        return shared;
    }

    public String getThisIsPrivateProfile() {
        return thisIsPrivateProfile;
    }

    public String getViewYourPubilcProfile() {
        return viewYourPubilcProfile;
    }

    public String getAlreadyRegistered() {
        return alreadyRegistered;
    }

    public String getContract() {
        return contract;
    }

    public String getDisabledNotification() {
        return disabledNotification;
    }

    public String getFavourites() {
        return favourites;
    }

    public String getIntroCountrySelect() {
        return introCountrySelect;
    }

    public String getMonth24() {
        return month24;
    }

    public String getNoVideoAccess() {
        return noVideoAccess;
    }

    public String getPreventEditing() {
        return preventEditing;
    }

    public String getScanQrFromDevice() {
        return scanQrFromDevice;
    }

    public String getSharedByMe() {
        return sharedByMe;
    }

    public String getThreeWay() {
        return threeWay;
    }

    public String getViewed() {
        return viewed;
    }

    public String getAlreadyShared() {
        return alreadyShared;
    }

    public String getContractChangeReason() {
        return contractChangeReason;
    }

    public String getDoYouWantToActivateSubscription() {
        return doYouWantToActivateSubscription;
    }

    public String getFetchBlockchainKey() {
        return fetchBlockchainKey;
    }

    public String getIntroCountryWelcome() {
        return introCountryWelcome;
    }

    /**
     * No method takes a month count, so a caller holding the number 30 must map it to this getter
     * itself; getters exist only for the counts declared as fields.
     */
    public String getMonth30() {
        return month30;
    }

    public String getNotNow() {
        return notNow;
    }

    public String getPreventEditingAccess() {
        return preventEditingAccess;
    }

    public String getScanWarning() {
        return scanWarning;
    }

    public String getSharedLink() {
        return sharedLink;
    }

    public String getTimeZoneDescription() {
        return timeZoneDescription;
    }

    public String getWaitingForOther() {
        return waitingForOther;
    }

    public String getAmazonS3() {
        return amazonS3;
    }

    public String getContractDeclined() {
        return contractDeclined;
    }

    public String getDoYouWantToCancelSubscription() {
        return doYouWantToCancelSubscription;
    }

    /**
     * Returns the text for the key file, stored in fileLabel because file is the plain label while
     * fileName, fileTitle and others hold other keys.
     */
    public String getFileLabel() {
        return fileLabel;
    }

    public String getIntroLocationDesc() {
        return introLocationDesc;
    }

    public String getMonth36() {
        return month36;
    }

    public String getNotSigned() {
        return notSigned;
    }

    public String getPreventShare() {
        return preventShare;
    }

    public String getSearch() {
        return search;
    }

    /**
     * shared_successfully and shared_success are distinct keys; this getter returns only the
     * former.
     */
    public String getSharedSuccessfully() {
        return sharedSuccessfully;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getWantToShareWithSamePeople() {
        return wantToShareWithSamePeople;
    }

    /**
     * Returns the single-word and key; any sentence built from it and other entries is assembled
     * by the caller, not here.
     */
    public String getAnd() {
        return and;
    }

    public String getContractDuration() {
        return contractDuration;
    }

    public String getDownload() {
        return download;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public String getIntroLocationTitle() {
        return introLocationTitle;
    }

    public String getMonth42() {
        return month42;
    }

    public String getNotifications() {
        return notifications;
    }

    /**
     * Returns prevent_share_download_all; grant_share_download_all is a separate key read by
     * getGrantShareDownloadAll().
     */
    public String getPreventShareDownloadAll() {
        return preventShareDownloadAll;
    }

    public String getSearchRecipientDesc() {
        return searchRecipientDesc;
    }

    public String getSharedWithBelowUsers() {
        return sharedWithBelowUsers;
    }

    /**
     * Returns to_date only; the bare to key is read by getTo().
     */
    public String getToDate() {
        return toDate;
    }

    public String getWantToUpload() {
        return wantToUpload;
    }

    public String getAnywhereAccess() {
        return anywhereAccess;
    }

    public String getContractNotSelectable() {
        return contractNotSelectable;
    }

    public String getDownloadDecrypt() {
        return downloadDecrypt;
    }

    public String getFileDownloadedMsg() {
        return fileDownloadedMsg;
    }

    public String getIntroProfileDesc() {
        return introProfileDesc;
    }

    public String getMonth48() {
        return month48;
    }

    public String getOh() {
        return oh;
    }

    /**
     * Returns the camelCase pricingPlan value; getPricingPlanDetails is the only getter tied to
     * that key.
     */
    public String getPricingPlanDetails() {
        return pricingPlanDetails;
    }

    public String getSearchTimezone() {
        return searchTimezone;
    }

    public String getSharedWithMe() {
        return sharedWithMe;
    }

    public String getTransactionStorage() {
        return transactionStorage;
    }

    public String getWelcomeToBanji() {
        return welcomeToBanji;
    }

    public String getApply() {
        return apply;
    }

    public String getContractNotShared() {
        return contractNotShared;
    }

    public String getDownloadSuccess() {
        return downloadSuccess;
    }

    public String getFileMoved() {
        return fileMoved;
    }

    public String getIntroProfileTitle() {
        return introProfileTitle;
    }

    public String getMonth54() {
        return month54;
    }

    public String getOk() {
        return ok;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * second and seconds are separate keys; a caller choosing by count calls this or getSeconds()
     * itself.
     */
    public String getSecond() {
        return second;
    }

    public String getSharing() {
        return sharing;
    }

    public String getTree() {
        return tree;
    }

    public String getWriteMessage() {
        return writeMessage;
    }

    public String getArchive() {
        return archive;
    }

    public String getContributionToNature() {
        return contributionToNature;
    }

    public String getDownloads() {
        return downloads;
    }

    /**
     * The digits in this name come from the key; the method returns text only and checks no file
     * size.
     */
    public String getFileNotMoreThen30mb() {
        return fileNotMoreThen30mb;
    }

    public String getIntroUploadDocDesc() {
        return introUploadDocDesc;
    }

    public String getMonth6() {
        return month6;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPrivateFile() {
        return privateFile;
    }

    /**
     * Returns the plural seconds key; nothing here chooses it over getSecond() for a given number.
     */
    public String getSeconds() {
        return seconds;
    }

    public String getSharingAccessChanged() {
        return sharingAccessChanged;
    }

    /**
     * tree_save_msg_one and tree_save_msg_two are returned by two getters; a caller needing both
     * calls both and joins them itself.
     */
    public String getTreeSaveMsgOne() {
        return treeSaveMsgOne;
    }

    public String getWrongQrCode() {
        return wrongQrCode;
    }

    public String getArchived() {
        return archived;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDrawSignature() {
        return drawSignature;
    }

    public String getFilePrivacy() {
        return filePrivacy;
    }

    public String getIntroUploadDocTitle() {
        return introUploadDocTitle;
    }

    public String getMonth60() {
        return month60;
    }

    public String getOneStepAway() {
        return oneStepAway;
    }

    public String getProfile() {
        return profile;
    }

    public String getSecure() {
        return secure;
    }

    public String getSharingDetail() {
        return sharingDetail;
    }

    /**
     * The _two half of the pair; it can be null while getTreeSaveMsgOne() holds text, since each
     * key is parsed alone.
     */
    public String getTreeSaveMsgTwo() {
        return treeSaveMsgTwo;
    }

    /**
     * Singular year; the plural years key is read by getYears(), and no logic here picks between
     * them for a count.
     */
    public String getYear() {
        return year;
    }

    public String getAscending() {
        return ascending;
    }

    public String getCorruptedFile() {
        return corruptedFile;
    }

    public String getDriveUpload() {
        return driveUpload;
    }

    public String getFileRenamed() {
        return fileRenamed;
    }

    /**
     * Returns the snake_case invalid_file value; getInvalidFile() returns the camelCase
     * invalidFile value.
     */
    public String getInvalidFileNote() {
        return invalidFileNote;
    }

    public String getMonth66() {
        return month66;
    }

    public String getOpen() {
        return open;
    }

    public String getProfilePictureUpdated() {
        return profilePictureUpdated;
    }

    public String getSecurity() {
        return security;
    }

    public String getSharingStopped() {
        return sharingStopped;
    }

    public String getTreeCountInfoMessage() {
        return treeCountInfoMessage;
    }

    /**
     * Returns years only; a caller with a count of 2 still decides for itself between this and
     * getYear().
     */
    public String getYears() {
        return years;
    }

    public String getAudioDesc() {
        return audioDesc;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDriveEnabledHelpingText() {
        return driveEnabledHelpingText;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    /**
     * Returns the value sent under invalidOTP, with OTP in capitals in the key.
     */
    public String getInvalidOtpCode() {
        return invalidOtpCode;
    }

    public String getMonth72() {
        return month72;
    }

    public String getOpenMail() {
        return openMail;
    }

    public String getProfilePrivacy() {
        return profilePrivacy;
    }

    public String getSecurityConfigurations() {
        return securityConfigurations;
    }

    /**
     * Returns the sign_in value; the underscore-free signin key is returned by getSignin(), whose
     * name differs from this one only in the case of one letter.
     */
    public String getSignIn() {
        return signIn;
    }

    public String getTrees() {
        return trees;
    }

    public String getYes() {
        return yes;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getCreate() {
        return create;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileUpdatedSuccessfully() {
        return fileUpdatedSuccessfully;
    }

    public String getInvalidUsername() {
        return invalidUsername;
    }

    public String getMonth78() {
        return month78;
    }

    public String getOtpSent() {
        return otpSent;
    }

    public String getProfileVerifyRequestAlreadySentMobile() {
        return profileVerifyRequestAlreadySentMobile;
    }

    public String getSelect() {
        return select;
    }

    public String getSignOut() {
        return signOut;
    }

    public String getTwoWay() {
        return twoWay;
    }

    public String getYesCustomization() {
        return yesCustomization;
    }

    public String getAutoTimestamp() {
        return autoTimestamp;
    }

    public String getCreateAccount() {
        return createAccount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFileUploading() {
        return fileUploading;
    }

    public String getInvalidUsernameMsg() {
        return invalidUsernameMsg;
    }

    public String getMonth84() {
        return month84;
    }

    public String getOtpVerification() {
        return otpVerification;
    }

    public String getPublicFile() {
        return publicFile;
    }

    public String getSelectEndDate() {
        return selectEndDate;
    }

    public String getSignOutAlert() {
        return signOutAlert;
    }

    public String getUnlimited() {
        return unlimited;
    }

    /**
     * Returns yet_to_be_started, the longest of the three yet_to_* keys.
     */
    public String getYetToBeStarted() {
        return yetToBeStarted;
    }

    /**
     * Returns avail_storage; getAvailableStorage() returns available_storage, and the doubled-e
     * availablee_storage key is a third field.
     */
    public String getAvailStorage() {
        return availStorage;
    }

    public String getCreateFolderDescription() {
        return createFolderDescription;
    }

    public String getEditContractDuration() {
        return editContractDuration;
    }

    public String getFileVersions() {
        return fileVersions;
    }

    /**
     * The key invalida_file_format and this getter share the invalida spelling; only the key
     * spelling affects parsing.
     */
    public String getInvalidaFileFormat() {
        return invalidaFileFormat;
    }

    public String getMonth90() {
        return month90;
    }

    public String getOtpVerificationDescription() {
        return otpVerificationDescription;
    }

    public String getPublicProfileDigitalFile() {
        return publicProfileDigitalFile;
    }

    public String getSelectExpireTime() {
        return selectExpireTime;
    }

    public String getSignSaveError() {
        return signSaveError;
    }

    public String getUnlimitedAccess() {
        return unlimitedAccess;
    }

    public String getYouCanShareUsingQrCode() {
        return youCanShareUsingQrCode;
    }

    public String getAvailableNow() {
        return availableNow;
    }

    public String getCreateFolderTitle() {
        return createFolderTitle;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public String getFiles() {
        return files;
    }

    /**
     * Reads the 10_minute key; the spelled-out name comes from the field, since Java names cannot
     * start with a digit.
     */
    public String getTenMinute() {
        return tenMinute;
    }

    public String getMonth96() {
        return month96;
    }

    public String getOwner() {
        return owner;
    }

    public String getPublicProfileFileFolder() {
        return publicProfileFileFolder;
    }

    public String getSelectExpiryTime() {
        return selectExpiryTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getUpdate() {
        return update;
    }

    public String getYouDidIt() {
        return youDidIt;
    }

    /**
     * Returns available_storage only; the three storage keys never stand in for one another.
     */
    public String getAvailableStorage() {
        return availableStorage;
    }

    public String getCreateNewFolder() {
        return createNewFolder;
    }

    public String getEditedByOwner() {
        return editedByOwner;
    }

    public String getFillDetailForCustomPlan() {
        return fillDetailForCustomPlan;
    }

    /**
     * Reads the 1_hour key, whose leading digit forces the spelled-out field name oneHour.
     */
    public String getOneHour() {
        return oneHour;
    }

    public String getMonthlyReportBlockchainFiles() {
        return monthlyReportBlockchainFiles;
    }

    public String getPartOfTree() {
        return partOfTree;
    }

    public String getPublicProfileFiles() {
        return publicProfileFiles;
    }

    public String getSelectFromLocal() {
        return selectFromLocal;
    }

    public String getSignUp() {
        return signUp;
    }

    /**
     * Returns update_expiry_time; the similar update_expire_time key is read by
     * getUpdateExpireTime-style access to updateExpireTime, a separate field.
     */
    public String getUpdateExpiryTime() {
        return updateExpiryTime;
    }

    public String getYourSignature() {
        return yourSignature;
    }

    public String getBackToBasicPlan() {
        return backToBasicPlan;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the value of the edxTokenSystem key even though the method name drops the edx
     * prefix.
     */
    public String getTokenSystem() {
        return tokenSystem;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Reads 2_hour; like oneHour, the field is spelled out because an identifier cannot start with
     * a digit.
     */
    public String getTwoHour() {
        return twoHour;
    }

    /**
     * Returns months, the plural; getMonth() returns the singular month key and the monthN getters
     * return the numbered ones.
     */
    public String getMonths() {
        return months;
    }

    public String getPassWordUpdated() {
        return passWordUpdated;
    }

    public String getPublicProfileTreeSaved() {
        return publicProfileTreeSaved;
    }

    public String getSelectFromStorageToValidate() {
        return selectFromStorageToValidate;
    }

    public String getSignatory() {
        return signatory;
    }

    public String getUpdateProfile() {
        return updateProfile;
    }

    /**
     * Gson fills fields directly and never calls getters, so this getter's capital B, or any
     * rename of it, has no effect on parsing; only the bSign_button key matters.
     */
    public String getBSignButton() {
        return bSignButton;
    }

    public String getBanjiUsername() {
        return banjiUsername;
    }

    public String getCurrentPlan() {
        return currentPlan;
    }

    public String getEmail() {
        return email;
    }

    public String getFolder() {
        return folder;
    }

    /**
     * Reads 5_minute; along with oneHour, twoHour and tenMinute it is one of four getters whose
     * key starts with a digit.
     */
    public String getFiveMinute() {
        return fiveMinute;
    }

    public String getMore() {
        return more;
    }

    public String getPasscodeBiometric() {
        return passcodeBiometric;
    }

    public String getPublicProfileVisit() {
        return publicProfileVisit;
    }

    public String getSelectLanguage() {
        return selectLanguage;
    }

    /**
     * Returns the snake_case signature_added value; getSignatureAdded() returns the camelCase
     * signatureAdded value.
     */
    public String getSignatureAddedMsg() {
        return signatureAddedMsg;
    }

    public String getUpdateProfileToCreateContract() {
        return updateProfileToCreateContract;
    }

    public String getBasicPlans() {
        return basicPlans;
    }

    public String getCustomFields() {
        return customFields;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFolderCreatedSuccessfully() {
        return folderCreatedSuccessfully;
    }

    /**
     * Returns the text under the key continue, stored in continueLabel because continue cannot be
     * a Java field name.
     */
    public String getContinueLabel() {
        return continueLabel;
    }

    public String getMove() {
        return move;
    }

    public String getPasscodeProtected() {
        return passcodeProtected;
    }

    public String getPublicQrcodeGeneratedMsg() {
        return publicQrcodeGeneratedMsg;
    }

    public String getSelectOnly10Position() {
        return selectOnly10Position;
    }

    public String getSignatureSaved() {
        return signatureSaved;
    }

    public String getUpdateSignature() {
        return updateSignature;
    }

    public String getBin() {
        return bin;
    }

    public String getCustomFieldsMessage() {
        return customFieldsMessage;
    }

    public String getEmailNotRegistered() {
        return emailNotRegistered;
    }

    public String getFolderPrivacy() {
        return folderPrivacy;
    }

    /**
     * Returns the text under the key public, which cannot name a Java field and so sits in
     * publicLabel.
     */
    public String getPublicLabel() {
        return publicLabel;
    }

    public String getMovePosition() {
        return movePosition;
    }

    public String getPassword() {
        return password;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getSelectPageNumberToMove() {
        return selectPageNumberToMove;
    }

    public String getSignatureUpdated() {
        return signatureUpdated;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public String getBshare() {
        return bshare;
    }

    public String getDashboard() {
        return dashboard;
    }

    public String getEmailNotRegisteredMsg() {
        return emailNotRegisteredMsg;
    }

    public String getFolderRenamed() {
        return folderRenamed;
    }

    public String getKeepUploading() {
        return keepUploading;
    }

    public String getMoveSignaturePosition() {
        return moveSignaturePosition;
    }

    public String getPasswordMismatch() {
        return passwordMismatch;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSelectPdfDesc() {
        return selectPdfDesc;
    }

    public String getSignatureUsageDescription() {
        return signatureUsageDescription;
    }

    public String getUpgradeNow() {
        return upgradeNow;
    }

    public String getBsign() {
        return bsign;
    }

    /**
     * dashboard_msg_one and dashboard_msg_two are two keys with two getters; this class does not
     * combine them.
     */
    public String getDashboardMsgOne() {
        return dashboardMsgOne;
    }

    public String getEmailNote() {
        return emailNote;
    }

    public String getFolders() {
        return folders;
    }

    public String getLangUpdated() {
        return langUpdated;
    }

    /**
     * move_signature_position_desc_one has its own field; this getter returns only the _two entry.
     */
    public String getMoveSignaturePositionDescTwo() {
        return moveSignaturePositionDescTwo;
    }

    public String getPaymentAutoRenewing() {
        return paymentAutoRenewing;
    }

    public String getQrLimitHint() {
        return qrLimitHint;
    }

    public String getSelectPdfTitle() {
        return selectPdfTitle;
    }

    public String getSigned() {
        return signed;
    }

    public String getUpload() {
        return upload;
    }

    public String getBsignContract() {
        return bsignContract;
    }

    public String getDashboardOnboarding() {
        return dashboardOnboarding;
    }

    public String getEmailSent() {
        return emailSent;
    }

    /**
     * Returns forgot_password; the camelCase forgotPassword key lives in forgotPasswordLink.
     */
    public String getForgotPassword() {
        return forgotPassword;
    }

    public String getLanguage() {
        return language;
    }

    public String getMoveTo() {
        return moveTo;
    }

    public String getPaymentMakePaypal() {
        return paymentMakePaypal;
    }

    public String getQuickAccess() {
        return quickAccess;
    }

    public String getSelectSource() {
        return selectSource;
    }

    /**
     * Returns the signin key, with no underscore; getSignIn() returns sign_in.
     */
    public String getSignin() {
        return signin;
    }

    /**
     * Returns the camelCase uploadFile value; getUploadFileAction() returns upload_file.
     */
    public String getUploadFile() {
        return uploadFile;
    }

    public String getBsignSharedWithMe() {
        return bsignSharedWithMe;
    }

    public String getDataNotSavedIfYouGoBack() {
        return dataNotSavedIfYouGoBack;
    }

    public String getEmailSentDescription() {
        return emailSentDescription;
    }

    public String getFree() {
        return free;
    }

    public String getLanguageDescription() {
        return languageDescription;
    }

    public String getMoveToBin() {
        return moveToBin;
    }

    public String getPaymentMethodCrypto() {
        return paymentMethodCrypto;
    }

    /**
     * read_less and read_more are independent; a toggle that shows one or the other fetches both
     * through their getters.
     */
    public String getReadLess() {
        return readLess;
    }

    public String getSelectStartDate() {
        return selectStartDate;
    }

    public String getSize() {
        return size;
    }

    public String getUploadFileDescription() {
        return uploadFileDescription;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    /**
     * Returns bussiness_plan; the key spelling has to match for this to be non-null.
     */
    public String getBussinessPlan() {
        return bussinessPlan;
    }

    public String getDataRetentionPeriod() {
        return dataRetentionPeriod;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public String getGenerateQrCode() {
        return generateQrCode;
    }

    public String getLargeFile() {
        return largeFile;
    }

    /**
     * Returns movedToBinText, the moved_to_bin key; the camelCase movedToBin key lives in
     * movedToBinAction and is not what this method gives back.
     */
    public String getMovedToBin() {
        return movedToBinText;
    }

    public String getPaymentMethodPaypal() {
        return paymentMethodPaypal;
    }

    /**
     * Returns read_more only, so a null here says nothing about getReadLess().
     */
    public String getReadMore() {
        return readMore;
    }

    public String getSelectTimezone() {
        return selectTimezone;
    }

    public String getSkip() {
        return skip;
    }

    public String getUploadGuide() {
        return uploadGuide;
    }

    public String getAcceptTerms() {
        return acceptTerms;
    }

    public String getBySharingAllFilesSharedInsideFolder() {
        return bySharingAllFilesSharedInsideFolder;
    }

    public String getDate() {
        return date;
    }

    public String getEmailNotitficationSettings() {
        return emailNotitficationSettings;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getMovedToPage() {
        return movedToPage;
    }

    public String getPaymentMethodVisaMaster() {
        return paymentMethodVisaMaster;
    }

    public String getReason() {
        return reason;
    }

    public String getSelectUserToAddSignaturePosition() {
        return selectUserToAddSignaturePosition;
    }

    /**
     * Returns the camelCase somethingWentWrong value; getSomethingWentWrongHint() returns
     * something_went_wrong.
     */
    public String getSomethingWentWrong() {
        return somethingWentWrong;
    }

    public String getUploadGuideTitle() {
        return uploadGuideTitle;
    }

    public String getAccepted() {
        return accepted;
    }

    public String getCameraDesc() {
        return cameraDesc;
    }

    public String getDateChangedFrom() {
        return dateChangedFrom;
    }

    public String getEmptyNotSelectable() {
        return emptyNotSelectable;
    }

    public String getGerman() {
        return german;
    }

    public String getLatestNews() {
        return latestNews;
    }

    public String getMyFolder() {
        return myFolder;
    }

    public String getPaymentSuccessfully() {
        return paymentSuccessfully;
    }

    public String getRecent() {
        return recent;
    }

    public String getSelectVersion() {
        return selectVersion;
    }

    public String getSortByLastEdited() {
        return sortByLastEdited;
    }

    public String getUploadInfo() {
        return uploadInfo;
    }

    public String getAccessibilityLimit() {
        return accessibilityLimit;
    }

    public String getCameraPermission() {
        return cameraPermission;
    }

    public String getDateEdited() {
        return dateEdited;
    }

    public String getEnable() {
        return enable;
    }

    /**
     * Returns the get_verified key; getVerify() and getVerifyProfile() return verify and
     * verify_profile, which are other keys.
     */
    public String getVerifyLabel() {
        return verifyLabel;
    }

    public String getLetsGo() {
        return letsGo;
    }

    public String getMyPreference() {
        return myPreference;
    }

    public String getPaymentSuccessfullyDescription() {
        return paymentSuccessfullyDescription;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getSelected() {
        return selected;
    }

    public String getSortByName() {
        return sortByName;
    }

    public String getUploadProfileToCreateBlocksign() {
        return uploadProfileToCreateBlocksign;
    }

    public String getActionRequired() {
        return actionRequired;
    }

    public String getCameraTitle() {
        return cameraTitle;
    }

    public String getDateNotSame() {
        return dateNotSame;
    }

    public String getEnableLocationService() {
        return enableLocationService;
    }

    public String getGoToProfile() {
        return goToProfile;
    }

    public String getLimitExceed() {
        return limitExceed;
    }

    public String getMyProfile() {
        return myProfile;
    }

    public String getPaymentTotalAmount() {
        return paymentTotalAmount;
    }

    public String getRecommended() {
        return recommended;
    }

    public String getSelectedItemShared() {
        return selectedItemShared;
    }

    public String getSortBySize() {
        return sortBySize;
    }

    public String getUploadSuccess() {
        return uploadSuccess;
    }

    public String getActivatedSubscriptionHelpingText() {
        return activatedSubscriptionHelpingText;
    }

    public String getCanDownloadFile() {
        return canDownloadFile;
    }

    public String getDateReqAccepted() {
        return dateReqAccepted;
    }

    public String getEnableLocationServiceMsg() {
        return enableLocationServiceMsg;
    }

    public String getGoodAfternoon() {
        return goodAfternoon;
    }

    public String getLinkLimit() {
        return linkLimit;
    }

    public String getMySignature() {
        return mySignature;
    }

    /**
     * Returns payment_warning_app as received; this class does no payment checks.
     */
    public String getPaymentWarningApp() {
        return paymentWarningApp;
    }

    public String getRecordAudioDesc() {
        return recordAudioDesc;
    }

    public String getSend() {
        return send;
    }

    public String getSorting() {
        return sorting;
    }

    public String getUploadFromDrive() {
        return uploadFromDrive;
    }

    public String getActivities() {
        return activities;
    }

    public String getCanNotInstantlyDisable() {
        return canNotInstantlyDisable;
    }

    public String getDateReqDeclined() {
        return dateReqDeclined;
    }

    public String getEnablePreferenceWarning() {
        return enablePreferenceWarning;
    }

    public String getGoodEvening() {
        return goodEvening;
    }

    public String getLoadingFile() {
        return loadingFile;
    }

    public String getMySubscription() {
        return mySubscription;
    }

    public String getPaymentCancelledText() {
        return paymentCancelledText;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getSendChangeRequestToDeclinedUser() {
        return sendChangeRequestToDeclinedUser;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUploadFromGoogleDrive() {
        return uploadFromGoogleDrive;
    }

    public String getActivity() {
        return activity;
    }

    public String getCancel() {
        return cancel;
    }

    /**
     * Returns the plain day key; day1, day2 and day3 have their own getters.
     */
    public String getDay() {
        return day;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getGoodMorning() {
        return goodMorning;
    }

    public String getLocationPermission() {
        return locationPermission;
    }

    public String getMyDrive() {
        return myDrive;
    }

    public String getPaymentSuccessHelpingText() {
        return paymentSuccessHelpingText;
    }

    public String getRecordVideoDesc() {
        return recordVideoDesc;
    }

    public String getSentMailMsg() {
        return sentMailMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getUploadIdProof() {
        return uploadIdProof;
    }

    public String getAddBio() {
        return addBio;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * Returns day1; a numeric JSON value under day1 would come back as its text form, such as 1.
     */
    public String getDay1() {
        return day1;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the gotit value; the got_it key is held in the gotIt field and not returned here.
     */
    public String getGotit() {
        return gotit;
    }

    /**
     * Returns the value of the key that ends in a full stop; JSON without the dot in that key
     * makes this return null.
     */
    public String getLocationWhereUploaded() {
        return locationWhereUploaded;
    }

    public String getName() {
        return name;
    }

    public String getPending() {
        return pending;
    }

    public String getRemoveFavourite() {
        return removeFavourite;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public String getStorage() {
        return storage;
    }

    public String getUploadOnboarding() {
        return uploadOnboarding;
    }

    public String getAddDescription() {
        return addDescription;
    }

    public String getCancelSubscriptionHelpingText() {
        return cancelSubscriptionHelpingText;
    }

    public String getDay2() {
        return day2;
    }

    public String getEnglish() {
        return english;
    }

    /**
     * grant_download, grant_share, grant_share_to_all and grant_share_download_all are four keys,
     * each with its own field.
     */
    public String getGrantDownload() {
        return grantDownload;
    }

    public String getLogin() {
        return login;
    }

    public String getNeverExpire() {
        return neverExpire;
    }

    /**
     * Name and key share the spelling peremenantly_delet_popup; renaming this getter is harmless
     * to parsing, but the key must stay as written for a value to arrive.
     */
    public String getPeremenantlyDeletPopup() {
        return peremenantlyDeletPopup;
    }

    public String getRemoveFileAccess() {
        return removeFileAccess;
    }

    public String getServerErrorTitle() {
        return serverErrorTitle;
    }

    public String getStorageExceed() {
        return storageExceed;
    }

    public String getUploadProfilePicture() {
        return uploadProfilePicture;
    }

    public String getAddFolder() {
        return addFolder;
    }

    public String getAddFavourite() {
        return addFavourite;
    }

    public String getCancelled() {
        return cancelled;
    }

    public String getDay3() {
        return day3;
    }

    public String getEnterCancelReason() {
        return enterCancelReason;
    }

    public String getGrantEditableAccess() {
        return grantEditableAccess;
    }

    public String getLoginToAccount() {
        return loginToAccount;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPermission() {
        return permission;
    }

    public String getRemoved() {
        return removed;
    }

    public String getServerUnavailable() {
        return serverUnavailable;
    }

    public String getStorageFull() {
        return storageFull;
    }

    public String getUploaded() {
        return uploaded;
    }

    public String getAddRecipient() {
        return addRecipient;
    }

    public String getCannotShareToUser() {
        return cannotShareToUser;
    }

    public String getDays() {
        return days;
    }

    public String getEnterDeclineReason() {
        return enterDeclineReason;
    }

    public String getGrantEditing() {
        return grantEditing;
    }

    public String getLoginOnboarding() {
        return loginOnboarding;
    }

    public String getNewUser() {
        return newUser;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public String getRename() {
        return rename;
    }

    public String getServerUnavailableDescription() {
        return serverUnavailableDescription;
    }

    public String getStorageSpace() {
        return storageSpace;
    }

    public String getUsernameCopied() {
        return usernameCopied;
    }

    public String getCannotShareToyourself() {
        return cannotShareToyourself;
    }

    public String getDecline() {
        return decline;
    }

    public String getEnterEmail() {
        return enterEmail;
    }

    public String getGrantEditingAccess() {
        return grantEditingAccess;
    }

    public String getMadeCopy() {
        return madeCopy;
    }

    public String getNext() {
        return next;
    }

    public String getPermitManually() {
        return permitManually;
    }

    /**
     * Returns the camelCase renameFile value; the rename_file value sits in the renameFile field.
     */
    public String getRenameFileAction() {
        return renameFileAction;
    }

    /**
     * Returns camelCase sessionExpired; session_expired and session_expired_msg are read through
     * other getters.
     */
    public String getSessionExpired() {
        return sessionExpired;
    }

    public String getSubmit() {
        return submit;
    }

    public String getValidateFile() {
        return validateFile;
    }

    public String getAddSignature() {
        return addSignature;
    }

    public String getCardPaymentTitle() {
        return cardPaymentTitle;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public String getEnterFileName() {
        return enterFileName;
    }

    public String getGrantShare() {
        return grantShare;
    }

    public String getManageAccess() {
        return manageAccess;
    }

    /**
     * Returns the text under the key no, kept in noLabel.
     */
    public String getNoLabel() {
        return noLabel;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the camelCase renameFolder value; rename_folder is held in renameFolder.
     */
    public String getRenameFolderAction() {
        return renameFolderAction;
    }

    public String getSessionExpiredMsg() {
        return sessionExpiredMsg;
    }

    public String getSubmitQuery() {
        return submitQuery;
    }

    public String getValidatingFile() {
        return validatingFile;
    }

    public String getAddSignatureBeforeRunning() {
        return addSignatureBeforeRunning;
    }

    public String getChangePageDesc() {
        return changePageDesc;
    }

    /**
     * declined, declined_contract, declined_reason and declined_notification_sent are separate
     * keys; this returns only declined.
     */
    public String getDeclined() {
        return declined;
    }

    public String getEnterFolderName() {
        return enterFolderName;
    }

    public String getGrantShareDownloadAll() {
        return grantShareDownloadAll;
    }

    public String getManageUploadConfig() {
        return manageUploadConfig;
    }

    public String getNoAcceptDeclineUsers() {
        return noAcceptDeclineUsers;
    }

    public String getPhotoDescription() {
        return photoDescription;
    }

    public String getResend() {
        return resend;
    }

    /**
     * Returns lowercase share; the capitalised Share key is held in shareTitle, because JSON keys
     * are case-sensitive.
     */
    public String getShare() {
        return share;
    }

    public String getSupport() {
        return support;
    }

    public String getVerificationRequestSubmittedSuccessfully() {
        return verificationRequestSubmittedSuccessfully;
    }

    public String getAddToFavourite() {
        return addToFavourite;
    }

    public String getChangePassword() {
        return changePassword;
    }

    public String getDeclinedNotificationSent() {
        return declinedNotificationSent;
    }

    public String getEnterName() {
        return enterName;
    }

    public String getHash() {
        return hash;
    }

    public String getMax() {
        return max;
    }

    public String getNoActiveSubscription() {
        return noActiveSubscription;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public String getShareButton() {
        return shareButton;
    }

    public String getSureGrantDownload() {
        return sureGrantDownload;
    }

    public String getVerified() {
        return verified;
    }

    public String getAddVersion() {
        return addVersion;
    }

    public String getChooseFolder() {
        return chooseFolder;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public String getEnterPasscode() {
        return enterPasscode;
    }

    public String getHaveAnAccount() {
        return haveAnAccount;
    }

    public String getMicrophonePermission() {
        return microphonePermission;
    }

    public String getNoAnyFiles() {
        return noAnyFiles;
    }

    public String getPhotosPermission() {
        return photosPermission;
    }

    /**
     * Returns camelCase resetPassword; getResetPassword() returns snake_case reset_password.
     */
    public String getResetPasswordAction() {
        return resetPasswordAction;
    }

    public String getShareContractDesc() {
        return shareContractDesc;
    }

    public String getSureGrantShare() {
        return sureGrantShare;
    }

    public String getVerifiedText() {
        return verifiedText;
    }

    public String getAddYourName() {
        return addYourName;
    }

    public String getChoosePlan() {
        return choosePlan;
    }

    /**
     * Returns the symbol text as received; no currency formatting is done by this class.
     */
    public String getDefaultCurrencySymbol() {
        return defaultCurrencySymbol;
    }

    public String getEnterPassword() {
        return enterPassword;
    }

    public String getHelpedSaveTrees() {
        return helpedSaveTrees;
    }

    public String getMinute() {
        return minute;
    }

    public String getNoAnyFilesAvailable() {
        return noAnyFilesAvailable;
    }

    /**
     * Returns only plan_will_expired_on_one; the _two entry is a separate getter, and no date is
     * inserted here.
     */
    public String getPlanWillExpiredOnOne() {
        return planWillExpiredOnOne;
    }

    public String getRestore() {
        return restore;
    }

    public String getShareFile() {
        return shareFile;
    }

    public String getSurePreventDownloading() {
        return surePreventDownloading;
    }

    public String getVerify() {
        return verify;
    }

    public String getAddedToFavourite() {
        return addedToFavourite;
    }

    public String getClear() {
        return clear;
    }

    public String getDelete() {
        return delete;
    }

    public String getEnterPhone() {
        return enterPhone;
    }

    public String getHey() {
        return hey;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getNoAudioAccess() {
        return noAudioAccess;
    }

    /**
     * Returns only the _two entry of the plan expiry pair; each half can be present without the
     * other.
     */
    public String getPlanWillExpiredOnTwo() {
        return planWillExpiredOnTwo;
    }

    public String getRetry() {
        return retry;
    }

    public String getShareFolder() {
        return shareFolder;
    }

    public String getSurePreventShare() {
        return surePreventShare;
    }

    /**
     * Returns camelCase verifyEmail; verify_email is a separate key in the verifyEmail field.
     */
    public String getVerifyEmailAction() {
        return verifyEmailAction;
    }

    public String getAddingSignature() {
        return addingSignature;
    }

    public String getClearAll() {
        return clearAll;
    }

    public String getDeletePositionDesc() {
        return deletePositionDesc;
    }

    public String getEnterRegisteredEmail() {
        return enterRegisteredEmail;
    }

    /**
     * Returns hour; hours, hour6 and hour12 are each read through their own getter.
     */
    public String getHour() {
        return hour;
    }

    public String getMismatchedOtp() {
        return mismatchedOtp;
    }

    public String getNoCameraAccess() {
        return noCameraAccess;
    }

    public String getPosition() {
        return position;
    }

    public String getRun() {
        return run;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSureToClearall() {
        return sureToClearall;
    }

    public String getVerifyPasscode() {
        return verifyPasscode;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getClickOnSearch() {
        return clickOnSearch;
    }

    public String getDeleteSuccess() {
        return deleteSuccess;
    }

    public String getEnterValidEmail() {
        return enterValidEmail;
    }

    /**
     * Returns hour12; the 12 is key text, with no time arithmetic here.
     */
    public String getHour12() {
        return hour12;
    }

    /**
     * Returns the singular month key; the numbered monthN keys are read through separate getters
     * such as getMonth1().
     */
    public String getMonth() {
        return month;
    }

    public String getNoData() {
        return noData;
    }

    public String getPowerSmartContract() {
        return powerSmartContract;
    }

    public String getRunning() {
        return running;
    }

    public String getSharePeople() {
        return sharePeople;
    }

    public String getSureToDelete() {
        return sureToDelete;
    }

    public String getVerifyProfile() {
        return verifyProfile;
    }

    public String getAdditionalInfoPubLink() {
        return additionalInfoPubLink;
    }

    public String getComingSoon() {
        return comingSoon;
    }

    public String getDeletedByOwner() {
        return deletedByOwner;
    }

    public String getEnterValidPassword() {
        return enterValidPassword;
    }

    /**
     * Returns hour6, one of two numbered hour keys alongside hour12.
     */
    public String getHour6() {
        return hour6;
    }

    /**
     * Returns month1, the smallest of the numbered month keys declared here.
     */
    public String getMonth1() {
        return month1;
    }

    public String getNoDuration() {
        return noDuration;
    }

    public String getPrefAppSettings() {
        return prefAppSettings;
    }

    public String getSave() {
        return save;
    }

    public String getShareQr() {
        return shareQr;
    }

    public String getSureToMoveToBin() {
        return sureToMoveToBin;
    }

    public String getVersion() {
        return version;
    }

    public String getAdvanceSettings() {
        return advanceSettings;
    }

    public String getCompleted() {
        return completed;
    }

    public String getDescending() {
        return descending;
    }

    public String getEnterValidPhone() {
        return enterValidPhone;
    }

    public String getHours() {
        return hours;
    }

    public String getMonth102() {
        return month102;
    }

    public String getNoFileAvailable() {
        return noFileAvailable;
    }

    public String getPrefEnableHaptic() {
        return prefEnableHaptic;
    }

    public String getSaveAndShareDescription() {
        return saveAndShareDescription;
    }

    /**
     * share_username_message_one and share_username_message_two come from two keys and two
     * getters; no joining happens here.
     */
    public String getShareUsernameMessageOne() {
        return shareUsernameMessageOne;
    }

    public String getSureToShare() {
        return sureToShare;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAgo() {
        return ago;
    }

    public String getConcurrentSharing() {
        return concurrentSharing;
    }

    public String getDescribeYourQuery() {
        return describeYourQuery;
    }

    public String getEnterValidUseraname() {
        return enterValidUseraname;
    }

    public String getInfo() {
        return info;
    }

    public String getMonth108() {
        return month108;
    }

    public String getNoFiles() {
        return noFiles;
    }

    public String getPrefEnableHapticMsg() {
        return prefEnableHapticMsg;
    }

    public String getSaveContractDesc() {
        return saveContractDesc;
    }

    public String getShareUsernameMessageTwo() {
        return shareUsernameMessageTwo;
    }

    public String getSureToVerifyProfile() {
        return sureToVerifyProfile;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getAllowAudioAccess() {
        return allowAudioAccess;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getDescription() {
        return description;
    }

    public String getExpired() {
        return expired;
    }

    public String getInsertName() {
        return insertName;
    }

    /**
     * Returns month114, the second-largest numbered month key, just below month120.
     */
    public String getMonth114() {
        return month114;
    }

    public String getNoLocationAccess() {
        return noLocationAccess;
    }

    public String getPreferenceAccountHint() {
        return preferenceAccountHint;
    }

    public String getSaveData() {
        return saveData;
    }

    public String getShareWarningText() {
        return shareWarningText;
    }

    public String getTapToUploadFile() {
        return tapToUploadFile;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getAllowCameraAccess() {
        return allowCameraAccess;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * Returns the singular detail key; getDetails() reads details.
     */
    public String getDetail() {
        return detail;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getInsertNameAndSignature() {
        return insertNameAndSignature;
    }

    public String getMonth12() {
        return month12;
    }

    /**
     * Returns the snake_case no_new_notification value; camelCase noNewNotification is stored in
     * noNewNotificationMsg.
     */
    public String getNoNewNotification() {
        return noNewNotification;
    }

    public String getPreferenceAccountTitle() {
        return preferenceAccountTitle;
    }

    public String getSaveFileLocation() {
        return saveFileLocation;
    }

    public String getShareWithUser() {
        return shareWithUser;
    }

    public String getTermsAgree() {
        return termsAgree;
    }

    public String getViewMore() {
        return viewMore;
    }

    public String getAccept() {
        return accept;
    }

    public String getActivityLog() {
        return activityLog;
    }

    public String getAdd() {
        return add;
    }

    public String getAddMySignature() {
        return addMySignature;
    }

    public String getAlreadyShareWithUser() {
        return alreadyShareWithUser;
    }

    public String getAreYouSure() {
        return areYouSure;
    }

    public String getAutoRenewalPlan() {
        return autoRenewalPlan;
    }

    public String getAvailable() {
        return available;
    }

    public String getBadRequest() {
        return badRequest;
    }

    public String getCancelBlocksign() {
        return cancelBlocksign;
    }

    public String getCategory() {
        return category;
    }

    public String getChangePage() {
        return changePage;
    }

    public String getChangesSaved() {
        return changesSaved;
    }

    public String getContractOnboarding() {
        return contractOnboarding;
    }

    /**
     * Returns dashboard_msg_two; a null here does not imply getDashboardMsgOne() is null.
     */
    public String getDashboardMsgTwo() {
        return dashboardMsgTwo;
    }

    public String getDeleteForever() {
        return deleteForever;
    }

    public String getDismiss() {
        return dismiss;
    }

    public String getDownloadSuccessfully() {
        return downloadSuccessfully;
    }

    public String getEditedByOwnerAt() {
        return editedByOwnerAt;
    }

    public String getEditedContractDate() {
        return editedContractDate;
    }

    public String getEnterCardDetails() {
        return enterCardDetails;
    }

    public String getEnterChangeRequestReason() {
        return enterChangeRequestReason;
    }

    public String getEnterMessage() {
        return enterMessage;
    }

    public String getEnterValidEmailPass() {
        return enterValidEmailPass;
    }

    public String getEnterVersionName() {
        return enterVersionName;
    }

    /**
     * Returns the bare error key; error0 and the numbered error keys have their own fields.
     */
    public String getError() {
        return error;
    }

    public String getFileDownloaded() {
        return fileDownloaded;
    }

    public String getFileDownloading() {
        return fileDownloading;
    }

    public String getFileFormatNotAllowed() {
        return fileFormatNotAllowed;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameRequired() {
        return fileNameRequired;
    }

    /**
     * Returns file_shared; folder_shared and shared_successfully are other keys with other
     * getters.
     */
    public String getFileShared() {
        return fileShared;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFolderEmpty() {
        return folderEmpty;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderNotAllowed() {
        return folderNotAllowed;
    }

    public String getForgotPasswordSuccessMessage() {
        return forgotPasswordSuccessMessage;
    }

    public String getGetInTouch() {
        return getInTouch;
    }

    public String getGoToPreferences() {
        return goToPreferences;
    }

    public String getGraphTitleText() {
        return graphTitleText;
    }

    public String getIdentitiyVerification() {
        return identitiyVerification;
    }

    /**
     * Returns the camelCase invalidFile value; the snake_case invalid_file value comes from
     * getInvalidFileNote().
     */
    public String getInvalidFile() {
        return invalidFile;
    }

    /**
     * Returns invalid_otp; getInvalidOtpCode() and getInvalidOtpMsg() return invalidOTP and
     * invalid_otp_msg.
     */
    public String getInvalidOtp() {
        return invalidOtp;
    }

    public String getInvalidOtpMsg() {
        return invalidOtpMsg;
    }

    public String getLoading() {
        return loading;
    }

    public String getLoginSuccess() {
        return loginSuccess;
    }

    public String getMaxFileSizeLimit() {
        return maxFileSizeLimit;
    }

    public String getNameIsRequired() {
        return nameIsRequired;
    }

    public String getNoFavouriteAvailable() {
        return noFavouriteAvailable;
    }

    public String getNoInternet() {
        return noInternet;
    }

    public String getNoInternetDescription() {
        return noInternetDescription;
    }

    public String getPassWordValidate() {
        return passWordValidate;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public String getPhoneRequired() {
        return phoneRequired;
    }

    public String getPleaseUpgardeYourPlan() {
        return pleaseUpgardeYourPlan;
    }

    public String getPrice() {
        return price;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPrivacyChange() {
        return privacyChange;
    }

    /**
     * Returns the text under the key private, kept in privateLabel because private is a Java
     * keyword.
     */
    public String getPrivateLabel() {
        return privateLabel;
    }

    public String getProfilePrivacyLabel() {
        return profilePrivacyLabel;
    }

    public String getProfleUpdated() {
        return profleUpdated;
    }

    public String getReasonForEdit() {
        return reasonForEdit;
    }

    public String getRecipientBsignPopup() {
        return recipientBsignPopup;
    }

    public String getRemoveAccess() {
        return removeAccess;
    }

    public String getRemoveFavSuccess() {
        return removeFavSuccess;
    }

    public String getRemoveFromFavourites() {
        return removeFromFavourites;
    }

    public String getRemovedAccess() {
        return removedAccess;
    }

    public String getRequestReceived() {
        return requestReceived;
    }

    public String getResendNotification() {
        return resendNotification;
    }

    /**
     * Returns snake_case reset_password; the camelCase resetPassword value comes from
     * getResetPasswordAction().
     */
    public String getResetPassword() {
        return resetPassword;
    }

    public String getSaveAndShare() {
        return saveAndShare;
    }

    public String getScanQrCode() {
        return scanQrCode;
    }

    /**
     * Returns search_here; the camelCase searchHere key is stored in the searchHere field.
     */
    public String getSearchHereText() {
        return searchHereText;
    }

    public String getSelectAccessibilityTime() {
        return selectAccessibilityTime;
    }

    public String getSelectCountryCode() {
        return selectCountryCode;
    }

    public String getSelectDestination() {
        return selectDestination;
    }

    public String getSharePublicProfile() {
        return sharePublicProfile;
    }

    public String getSignOutMsg() {
        return signOutMsg;
    }

    /**
     * Returns the camelCase signatureAdded value; signature_added comes from
     * getSignatureAddedMsg().
     */
    public String getSignatureAdded() {
        return signatureAdded;
    }

    public String getSignatureAddedSuccess() {
        return signatureAddedSuccess;
    }

    public String getSignupTerms() {
        return signupTerms;
    }

    public String getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Returns snake_case something_went_wrong; the camelCase key feeds getSomethingWentWrong().
     */
    public String getSomethingWentWrongHint() {
        return somethingWentWrongHint;
    }

    public String getStartCreatingYourBlockchain() {
        return startCreatingYourBlockchain;
    }

    public String getStorageSpaceError() {
        return storageSpaceError;
    }

    public String getStorageTitle() {
        return storageTitle;
    }

    public String getSuspenedSubscriptionHelpingText() {
        return suspenedSubscriptionHelpingText;
    }

    /**
     * Returns the bare to key; to_date is read by getToDate().
     */
    public String getTo() {
        return to;
    }

    /**
     * Returns snake_case upload_file; the camelCase uploadFile value is read by getUploadFile().
     */
    public String getUploadFileAction() {
        return uploadFileAction;
    }

    /**
     * Returns the snake_case upload_signature value; camelCase uploadSignature is held in the
     * uploadSignature field.
     */
    public String getUploadSignatureHint() {
        return uploadSignatureHint;
    }

    public String getUserNotExist() {
        return userNotExist;
    }

    public String getValidate() {
        return validate;
    }

    public String getVerifyOtp() {
        return verifyOtp;
    }

    public String getView() {
        return view;
    }

    public String getWelcome() {
        return welcome;
    }

    public String getWellDone() {
        return wellDone;
    }

    /**
     * Returns yet_to_start; yet_to_started and yet_to_be_started are other keys.
     */
    public String getYetToStart() {
        return yetToStart;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChooseCategory() {
        return chooseCategory;
    }

    public String getClose() {
        return close;
    }

    public String getCreateLink() {
        return createLink;
    }

    public String getDateRequired() {
        return dateRequired;
    }

    public String getDescriptionRequired() {
        return descriptionRequired;
    }

    public String getDisableAutoRenewMsg() {
        return disableAutoRenewMsg;
    }

    public String getDone() {
        return done;
    }

    public String getDownloadFailed() {
        return downloadFailed;
    }

    public String getEditor() {
        return editor;
    }

    public String getEnableAutoRenewMsg() {
        return enableAutoRenewMsg;
    }

    public String getExpiryUpdated() {
        return expiryUpdated;
    }

    public String getFieldRequired() {
        return fieldRequired;
    }

    public String getFileSaveFailed() {
        return fileSaveFailed;
    }

    /**
     * Returns the suffix text alone; callers that show a size limit put the number and this text
     * together themselves.
     */
    public String getFileSizeLimitSuffix() {
        return fileSizeLimitSuffix;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getInvalidOptions() {
        return invalidOptions;
    }

    public String getInvalidSelection() {
        return invalidSelection;
    }

    public String getNoTreesYet() {
        return noTreesYet;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public String getNotificationSent() {
        return notificationSent;
    }

    public String getOpenSettings() {
        return openSettings;
    }

    public String getPlayerError() {
        return playerError;
    }

    public String getPreferencesInfo() {
        return preferencesInfo;
    }

    public String getRecipientLimit() {
        return recipientLimit;
    }

    public String getRequestSent() {
        return requestSent;
    }

    public String getSaving() {
        return saving;
    }

    public String getSelectFileFirst() {
        return selectFileFirst;
    }

    public String getSureToRestore() {
        return sureToRestore;
    }

    public String getUntitled() {
        return untitled;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public String getUploadFailed() {
        return uploadFailed;
    }

    public String getVersionAdded() {
        return versionAdded;
    }

    /**
     * Gson serialises this object by its fields, not its getters, and by default leaves null
     * fields out, so writing a partly filled instance back to JSON yields only the keys that had
     * values.
     */
    public String getWarning() {
        return warning;
    }
}
