/*
 * Turns layout identifiers into generated view-binding objects for the data binding runtime, and
 * maps binding-resource ids to their names. A layout tag string can be resolved to a layout
 * resource id with getLayoutId, and that id is then passed to getDataBinder, which binds an
 * inflated root view to the binding class for that layout. The two switch tables list the same 79
 * layouts, so a tag that resolves here also binds there. The class keeps no per-instance state:
 * every lookup reads only constants, the view and component passed in, and a static name table.
 */
package android.databinding;

import android.view.View;

/**
 * Stateless dispatcher: each method is a pure lookup over compile-time constants, so one instance
 * can be shared and called from any thread without any setup order.
 */
class DataBinderMapper {
  /**
   * Compile-time constant 16. Because it is a static final int, the compiler copies its value into
   * any code that reads it. Changing it therefore needs those readers recompiled before they see
   * the new value.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Holds no fields to set up, so construction has no side effects and no precondition.
   */
  public DataBinderMapper() {
  }

  /**
   * Dispatches on the layout resource id and delegates to the generated binding class's static
   * bind, passing the caller's view and component through unchanged. It returns null when the id
   * matches no case, so callers must treat null as "not a data-binding layout". The view is
   * expected to be the root inflated from that same layout. Nothing here checks that, so a
   * mismatched view goes straight to the binding class.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be constant expressions, so the R.layout fields must be final constants
    // where this compiles. Java also rejects duplicate labels, so two layouts sharing an id would
    // stop compilation rather than bind the wrong class.
    switch(layoutId) {
      // Example trace: a caller holding the id R.layout.activity_about, for instance from
      // getLayoutId("layout/activity_about_0"), lands here and receives an ActivityAboutBinding
      // bound to the given view.
      case com.ixlevio.R.layout.activity_about:
        return com.ixlevio.databinding.ActivityAboutBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_begin_lecturing:
        return com.ixlevio.databinding.ActivityBeginLecturingBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_blacklist:
        return com.ixlevio.databinding.ActivityBlacklistBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_category:
        return com.ixlevio.databinding.ActivityCategoryBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_change_user_phone_number:
        return com.ixlevio.databinding.ActivityChangeUserPhoneNumberBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_change_user_pwd:
        return com.ixlevio.databinding.ActivityChangeUserPwdBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_chat_content:
        return com.ixlevio.databinding.ActivityChatContentBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column:
        return com.ixlevio.databinding.ActivityColumnBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column_all:
        return com.ixlevio.databinding.ActivityColumnAllBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column_detail:
        return com.ixlevio.databinding.ActivityColumnDetailBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column_discount:
        return com.ixlevio.databinding.ActivityColumnDiscountBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column_discount_detail:
        return com.ixlevio.databinding.ActivityColumnDiscountDetailBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column_profile:
        return com.ixlevio.databinding.ActivityColumnProfileBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_column_select:
        return com.ixlevio.databinding.ActivityColumnSelectBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_complain:
        return com.ixlevio.databinding.ActivityComplainBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_complain_category:
        return com.ixlevio.databinding.ActivityComplainCategoryBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_course:
        return com.ixlevio.databinding.ActivityCourseBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_course_all:
        return com.ixlevio.databinding.ActivityCourseAllBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_course_detail:
        return com.ixlevio.databinding.ActivityCourseDetailBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_course_select:
        return com.ixlevio.databinding.ActivityCourseSelectBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_create_column:
        return com.ixlevio.databinding.ActivityCreateColumnBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_create_course:
        return com.ixlevio.databinding.ActivityCreateCourseBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_create_discount:
        return com.ixlevio.databinding.ActivityCreateDiscountBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_crop:
        return com.ixlevio.databinding.ActivityCropBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_distribution_statistics:
        return com.ixlevio.databinding.ActivityDistributionStatisticsBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_extract_money:
        return com.ixlevio.databinding.ActivityExtractMoneyBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_extract_money_history:
        return com.ixlevio.databinding.ActivityExtractMoneyHistoryBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_focus_lecturers:
        return com.ixlevio.databinding.ActivityFocusLecturersBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_income_history:
        return com.ixlevio.databinding.ActivityIncomeHistoryBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_income_statistics:
        return com.ixlevio.databinding.ActivityIncomeStatisticsBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_invitation_card:
        return com.ixlevio.databinding.ActivityInvitationCardBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_launcher:
        return com.ixlevio.databinding.ActivityLauncherBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_lecturer_center:
        return com.ixlevio.databinding.ActivityLecturerCenterBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_lecturer_center_content:
        return com.ixlevio.databinding.ActivityLecturerCenterContentBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_lecturer_certification:
        return com.ixlevio.databinding.ActivityLecturerCertificationBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_live_room:
        return com.ixlevio.databinding.ActivityLiveRoomBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_live_room_info_update:
        return com.ixlevio.databinding.ActivityLiveRoomInfoUpdateBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_login_mobile:
        return com.ixlevio.databinding.ActivityLoginMobileBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_main:
        return com.ixlevio.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_member:
        return com.ixlevio.databinding.ActivityMemberBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_message_center:
        return com.ixlevio.databinding.ActivityMessageCenterBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_my_forenotice:
        return com.ixlevio.databinding.ActivityMyForenoticeBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_my_live_room:
        return com.ixlevio.databinding.ActivityMyLiveRoomBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_my_video:
        return com.ixlevio.databinding.ActivityMyVideoBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_purchase:
        return com.ixlevio.databinding.ActivityPurchaseBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_purchased_courses:
        return com.ixlevio.databinding.ActivityPurchasedCoursesBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_search:
        return com.ixlevio.databinding.ActivitySearchBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_search_lecturer_main:
        return com.ixlevio.databinding.ActivitySearchLecturerMainBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_send_feedback:
        return com.ixlevio.databinding.ActivitySendFeedbackBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_teacher:
        return com.ixlevio.databinding.ActivityTeacherBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_user_info:
        return com.ixlevio.databinding.ActivityUserInfoBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_video_upload:
        return com.ixlevio.databinding.ActivityVideoUploadBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_web:
        return com.ixlevio.databinding.ActivityWebBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.activity_wx_login:
        return com.ixlevio.databinding.ActivityWxLoginBinding.bind(view, bindingComponent);
      // Layouts outside the activity_ and fragment_ prefixes are dispatched the same way. Only the
      // id matters, not the naming pattern.
      case com.ixlevio.R.layout.common_discover_category:
        return com.ixlevio.databinding.CommonDiscoverCategoryBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_common_category:
        return com.ixlevio.databinding.FragmentCommonCategoryBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_common_column:
        return com.ixlevio.databinding.FragmentCommonColumnBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_common_course:
        return com.ixlevio.databinding.FragmentCommonCourseBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_course_chat:
        return com.ixlevio.databinding.FragmentCourseChatBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_course_detail:
        return com.ixlevio.databinding.FragmentCourseDetailBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover:
        return com.ixlevio.databinding.FragmentDiscoverBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_announce:
        return com.ixlevio.databinding.FragmentDiscoverAnnounceBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_banner:
        return com.ixlevio.databinding.FragmentDiscoverBannerBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_categories:
        return com.ixlevio.databinding.FragmentDiscoverCategoriesBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_courses:
        return com.ixlevio.databinding.FragmentDiscoverCoursesBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_recommend:
        return com.ixlevio.databinding.FragmentDiscoverRecommendBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_teacher:
        return com.ixlevio.databinding.FragmentDiscoverTeacherBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_discover_teacher_item:
        return com.ixlevio.databinding.FragmentDiscoverTeacherItemBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_lecturer:
        return com.ixlevio.databinding.FragmentLecturerBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_member:
        return com.ixlevio.databinding.FragmentMemberBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_my:
        return com.ixlevio.databinding.FragmentMyBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_my_forenotice_column:
        return com.ixlevio.databinding.FragmentMyForenoticeColumnBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_my_forenotice_course:
        return com.ixlevio.databinding.FragmentMyForenoticeCourseBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_purchased_courses_column:
        return com.ixlevio.databinding.FragmentPurchasedCoursesColumnBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_purchased_courses_course:
        return com.ixlevio.databinding.FragmentPurchasedCoursesCourseBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_record_of_expenditure:
        return com.ixlevio.databinding.FragmentRecordOfExpenditureBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_record_of_income:
        return com.ixlevio.databinding.FragmentRecordOfIncomeBinding.bind(view, bindingComponent);
      case com.ixlevio.R.layout.fragment_speech:
        return com.ixlevio.databinding.FragmentSpeechBinding.bind(view, bindingComponent);
      // Last table entry. A new layout needs a case here and a matching tag case in getLayoutId,
      // or one of the two lookups will miss it.
      case com.ixlevio.R.layout.search_lecturer_teacher_item:
        return com.ixlevio.databinding.SearchLecturerTeacherItemBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched: an unknown id, 0, or any negative value falls through to
    // null instead of throwing.
    return null;
  }

  /**
   * Multi-root overload: it returns null for every input, whatever the views array or id. None of
   * the layouts in this table is bound through the array path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  // Maps a layout tag to its layout resource id; 0 when the tag is unknown.
  int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException in Java. This guard turns a missing
    // tag into the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive. The string switch compares hash codes first and then
    // calls equals, so case order does not affect the result. Each tag has the form
    // "layout/<name>_0". A tag with another suffix, say "_1", or without the "layout/" prefix,
    // matches nothing and yields 0.
    switch(tag) {
      // Example: "layout/activity_live_room_info_update_0" returns
      // R.layout.activity_live_room_info_update, which getDataBinder maps to
      // ActivityLiveRoomInfoUpdateBinding.
      case "layout/activity_live_room_info_update_0":
        return com.ixlevio.R.layout.activity_live_room_info_update;
      case "layout/activity_about_0":
        return com.ixlevio.R.layout.activity_about;
      case "layout/activity_wx_login_0":
        return com.ixlevio.R.layout.activity_wx_login;
      case "layout/activity_chat_content_0":
        return com.ixlevio.R.layout.activity_chat_content;
      case "layout/common_discover_category_0":
        return com.ixlevio.R.layout.common_discover_category;
      case "layout/activity_focus_lecturers_0":
        return com.ixlevio.R.layout.activity_focus_lecturers;
      // Short names such as fragment_my still need the full prefixed and suffixed form.
      // "fragment_my" alone would return 0.
      case "layout/fragment_my_0":
        return com.ixlevio.R.layout.fragment_my;
      case "layout/activity_web_0":
        return com.ixlevio.R.layout.activity_web;
      case "layout/activity_my_video_0":
        return com.ixlevio.R.layout.activity_my_video;
      case "layout/activity_member_0":
        return com.ixlevio.R.layout.activity_member;
      case "layout/activity_column_0":
        return com.ixlevio.R.layout.activity_column;
      case "layout/activity_begin_lecturing_0":
        return com.ixlevio.R.layout.activity_begin_lecturing;
      case "layout/activity_create_column_0":
        return com.ixlevio.R.layout.activity_create_column;
      case "layout/fragment_my_forenotice_column_0":
        return com.ixlevio.R.layout.fragment_my_forenotice_column;
      case "layout/activity_course_0":
        return com.ixlevio.R.layout.activity_course;
      case "layout/fragment_record_of_income_0":
        return com.ixlevio.R.layout.fragment_record_of_income;
      case "layout/activity_change_user_pwd_0":
        return com.ixlevio.R.layout.activity_change_user_pwd;
      case "layout/fragment_discover_recommend_0":
        return com.ixlevio.R.layout.fragment_discover_recommend;
      case "layout/fragment_lecturer_0":
        return com.ixlevio.R.layout.fragment_lecturer;
      case "layout/activity_complain_0":
        return com.ixlevio.R.layout.activity_complain;
      case "layout/activity_create_course_0":
        return com.ixlevio.R.layout.activity_create_course;
      case "layout/activity_live_room_0":
        return com.ixlevio.R.layout.activity_live_room;
      case "layout/fragment_my_forenotice_course_0":
        return com.ixlevio.R.layout.fragment_my_forenotice_course;
      case "layout/fragment_discover_courses_0":
        return com.ixlevio.R.layout.fragment_discover_courses;
      case "layout/fragment_course_chat_0":
        return com.ixlevio.R.layout.fragment_course_chat;
      case "layout/activity_column_all_0":
        return com.ixlevio.R.layout.activity_column_all;
      case "layout/activity_purchased_courses_0":
        return com.ixlevio.R.layout.activity_purchased_courses;
      case "layout/fragment_discover_announce_0":
        return com.ixlevio.R.layout.fragment_discover_announce;
      case "layout/activity_column_discount_detail_0":
        return com.ixlevio.R.layout.activity_column_discount_detail;
      case "layout/fragment_speech_0":
        return com.ixlevio.R.layout.fragment_speech;
      case "layout/activity_my_live_room_0":
        return com.ixlevio.R.layout.activity_my_live_room;
      case "layout/activity_user_info_0":
        return com.ixlevio.R.layout.activity_user_info;
      case "layout/activity_lecturer_certification_0":
        return com.ixlevio.R.layout.activity_lecturer_certification;
      case "layout/fragment_course_detail_0":
        return com.ixlevio.R.layout.fragment_course_detail;
      case "layout/fragment_common_category_0":
        return com.ixlevio.R.layout.fragment_common_category;
      case "layout/activity_purchase_0":
        return com.ixlevio.R.layout.activity_purchase;
      case "layout/activity_income_statistics_0":
        return com.ixlevio.R.layout.activity_income_statistics;
      case "layout/activity_extract_money_history_0":
        return com.ixlevio.R.layout.activity_extract_money_history;
      case "layout/activity_lecturer_center_0":
        return com.ixlevio.R.layout.activity_lecturer_center;
      case "layout/activity_send_feedback_0":
        return com.ixlevio.R.layout.activity_send_feedback;
      case "layout/activity_search_0":
        return com.ixlevio.R.layout.activity_search;
      case "layout/activity_launcher_0":
        return com.ixlevio.R.layout.activity_launcher;
      case "layout/activity_crop_0":
        return com.ixlevio.R.layout.activity_crop;
      case "layout/fragment_discover_banner_0":
        return com.ixlevio.R.layout.fragment_discover_banner;
      case "layout/fragment_discover_teacher_item_0":
        return com.ixlevio.R.layout.fragment_discover_teacher_item;
      case "layout/activity_invitation_card_0":
        return com.ixlevio.R.layout.activity_invitation_card;
      case "layout/activity_main_0":
        return com.ixlevio.R.layout.activity_main;
      case "layout/activity_column_detail_0":
        return com.ixlevio.R.layout.activity_column_detail;
      case "layout/activity_login_mobile_0":
        return com.ixlevio.R.layout.activity_login_mobile;
      case "layout/activity_income_history_0":
        return com.ixlevio.R.layout.activity_income_history;
      case "layout/activity_column_select_0":
        return com.ixlevio.R.layout.activity_column_select;
      case "layout/fragment_record_of_expenditure_0":
        return com.ixlevio.R.layout.fragment_record_of_expenditure;
      case "layout/fragment_discover_categories_0":
        return com.ixlevio.R.layout.fragment_discover_categories;
      case "layout/activity_category_0":
        return com.ixlevio.R.layout.activity_category;
      case "layout/fragment_common_column_0":
        return com.ixlevio.R.layout.fragment_common_column;
      case "layout/activity_teacher_0":
        return com.ixlevio.R.layout.activity_teacher;
      case "layout/activity_course_all_0":
        return com.ixlevio.R.layout.activity_course_all;
      case "layout/activity_distribution_statistics_0":
        return com.ixlevio.R.layout.activity_distribution_statistics;
      case "layout/fragment_member_0":
        return com.ixlevio.R.layout.fragment_member;
      case "layout/fragment_common_course_0":
        return com.ixlevio.R.layout.fragment_common_course;
      case "layout/activity_create_discount_0":
        return com.ixlevio.R.layout.activity_create_discount;
      case "layout/activity_blacklist_0":
        return com.ixlevio.R.layout.activity_blacklist;
      case "layout/activity_message_center_0":
        return com.ixlevio.R.layout.activity_message_center;
      case "layout/activity_course_detail_0":
        return com.ixlevio.R.layout.activity_course_detail;
      case "layout/activity_column_profile_0":
        return com.ixlevio.R.layout.activity_column_profile;
      case "layout/activity_course_select_0":
        return com.ixlevio.R.layout.activity_course_select;
      case "layout/fragment_discover_teacher_0":
        return com.ixlevio.R.layout.fragment_discover_teacher;
      case "layout/activity_search_lecturer_main_0":
        return com.ixlevio.R.layout.activity_search_lecturer_main;
      case "layout/fragment_purchased_courses_column_0":
        return com.ixlevio.R.layout.fragment_purchased_courses_column;
      case "layout/activity_extract_money_0":
        return com.ixlevio.R.layout.activity_extract_money;
      case "layout/fragment_discover_0":
        return com.ixlevio.R.layout.fragment_discover;
      case "layout/activity_video_upload_0":
        return com.ixlevio.R.layout.activity_video_upload;
      case "layout/activity_lecturer_center_content_0":
        return com.ixlevio.R.layout.activity_lecturer_center_content;
      case "layout/activity_change_user_phone_number_0":
        return com.ixlevio.R.layout.activity_change_user_phone_number;
      case "layout/fragment_purchased_courses_course_0":
        return com.ixlevio.R.layout.fragment_purchased_courses_course;
      case "layout/activity_complain_category_0":
        return com.ixlevio.R.layout.activity_complain_category;
      case "layout/activity_my_forenotice_0":
        return com.ixlevio.R.layout.activity_my_forenotice;
      // Layout tags for item layouts follow the same "layout/…_0" form as screen layouts. Only the
      // layout name in the middle differs.
      case "layout/search_lecturer_teacher_item_0":
        return com.ixlevio.R.layout.search_lecturer_teacher_item;
      case "layout/activity_column_discount_0":
        return com.ixlevio.R.layout.activity_column_discount;
    }
    // 0 serves as the "no layout" result. Android never assigns 0 as a resource id, so it cannot
    // collide with a real layout, and getDataBinder returns null for it.
    return 0;
  }

  // Binding-resource name for the given id, or null when the id is out of range.
  String convertBrIdToString(int localId) {
    // The bounds check runs before the index, and && short-circuits, so an out-of-range id never
    // reaches the array and cannot throw ArrayIndexOutOfBoundsException. Trace with the two-entry
    // table: 0 gives "_all", 1 gives "viewModel", 2 fails the upper bound and gives null, and -1
    // fails the lower bound and gives null.
    return localId >= 0 && localId < InnerBrLookup.a.length ? InnerBrLookup.a[localId] : null;
  }

  /**
   * Nested holder for the id-to-name table. Java initializes a nested class only on its first
   * active use, so the array is built the first time convertBrIdToString runs, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Position is the id: index 0 is "_all" and index 1 is "viewModel". Reordering or inserting
     * entries shifts every later id, so convertBrIdToString would then return a different name for
     * the same number.
     */
    static String[] a = new String[]{
      "_all",
      "viewModel"};
  }
}
