/*
 * Maps the program's 64 layout resource ids to their data-binding classes, and answers the reverse
 * and name lookups that a DataBinderMapper must provide. A layout id from R.layout first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which gives a dense internal number from 1 to 64.
 * getDataBinder then reads the root view's tag and splits that number into blocks of 50. It hands
 * the number to createFirstGroupBinding or createSecondGroupBinding, which check the tag text and
 * build the matching BindingImpl. getLayoutId goes the other way, from tag text to layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a small property id into its name
 * through InnerBrLookup. All tables are static and filled once, when the class is initialized, so
 * every instance shares them.
 */
package com.calsator.novel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.novel.databinding.ActivityBaseMultipleSelectionBindingImpl;
import com.calsator.novel.databinding.ActivityBindPhoneBindingImpl;
import com.calsator.novel.databinding.ActivityBookBindingImpl;
import com.calsator.novel.databinding.ActivityBookDetailBindingImpl;
import com.calsator.novel.databinding.ActivityBookFinishBindingImpl;
import com.calsator.novel.databinding.ActivityBookListBindingImpl;
import com.calsator.novel.databinding.ActivityBookListDetailBindingImpl;
import com.calsator.novel.databinding.ActivityBookLookMoreBindingImpl;
import com.calsator.novel.databinding.ActivityBookRankBindingImpl;
import com.calsator.novel.databinding.ActivityBookRankOldBindingImpl;
import com.calsator.novel.databinding.ActivityBooksDownloadlistBindingImpl;
import com.calsator.novel.databinding.ActivityClassifyDetailBindingImpl;
import com.calsator.novel.databinding.ActivityCoinDetailBindingImpl;
import com.calsator.novel.databinding.ActivityFeedbackBindingImpl;
import com.calsator.novel.databinding.ActivityFillInvitationcodeBindingImpl;
import com.calsator.novel.databinding.ActivityFlashBindingImpl;
import com.calsator.novel.databinding.ActivityInviteBindingImpl;
import com.calsator.novel.databinding.ActivityInviteReadFreeNovelsBindingImpl;
import com.calsator.novel.databinding.ActivityLoginBindingImpl;
import com.calsator.novel.databinding.ActivityMainBindingImpl;
import com.calsator.novel.databinding.ActivityModifyNicknameBindingImpl;
import com.calsator.novel.databinding.ActivityMyProfileBindingImpl;
import com.calsator.novel.databinding.ActivityReadBindingImpl;
import com.calsator.novel.databinding.ActivityReadingSettingsBindingImpl;
import com.calsator.novel.databinding.ActivitySearchBindingImpl;
import com.calsator.novel.databinding.ActivitySearchResultBindingImpl;
import com.calsator.novel.databinding.ActivitySelectSexBindingImpl;
import com.calsator.novel.databinding.ActivitySettingBindingImpl;
import com.calsator.novel.databinding.ActivitySignCalendarBindingImpl;
import com.calsator.novel.databinding.ActivityTestBindingImpl;
import com.calsator.novel.databinding.ActivityWebBindingImpl;
import com.calsator.novel.databinding.ActivityWelcomeBindingImpl;
import com.calsator.novel.databinding.AdapterBookMallMan2BindingImpl;
import com.calsator.novel.databinding.AdapterClassifyManBindingImpl;
import com.calsator.novel.databinding.DialogInvitationCopyBindingImpl;
import com.calsator.novel.databinding.DialogNormalBindingImpl;
import com.calsator.novel.databinding.DialogReadSettingBindingImpl;
import com.calsator.novel.databinding.FragmentBookFinishAllBindingImpl;
import com.calsator.novel.databinding.FragmentBookMallAllBindingImpl;
import com.calsator.novel.databinding.FragmentBookMallAllNaiveBindingImpl;
import com.calsator.novel.databinding.FragmentBookMallBindingImpl;
import com.calsator.novel.databinding.FragmentBookMallManBindingImpl;
import com.calsator.novel.databinding.FragmentBookRankBindingImpl;
import com.calsator.novel.databinding.FragmentBookshelfBindingImpl;
import com.calsator.novel.databinding.FragmentBookshelfOldBindingImpl;
import com.calsator.novel.databinding.FragmentClassifyAllBindingImpl;
import com.calsator.novel.databinding.FragmentClassifyBindingImpl;
import com.calsator.novel.databinding.FragmentClassifyManBindingImpl;
import com.calsator.novel.databinding.FragmentFlashBindingImpl;
import com.calsator.novel.databinding.FragmentMyBindingImpl;
import com.calsator.novel.databinding.HeaderBookMallBindingImpl;
import com.calsator.novel.databinding.IncludeArrangeVerticalBindingImpl;
import com.calsator.novel.databinding.ItemBookmallMiddleTabBindingImpl;
import com.calsator.novel.databinding.ItemBookmallTitleBindingImpl;
import com.calsator.novel.databinding.ItemBookshellAddBindingImpl;
import com.calsator.novel.databinding.ItemBookshellContentBindingImpl;
import com.calsator.novel.databinding.ItemClassifyAllBindingImpl;
import com.calsator.novel.databinding.ItemClassifyCategoryNameBindingImpl;
import com.calsator.novel.databinding.ItemClassifyTitleNameBindingImpl;
import com.calsator.novel.databinding.LayoutReadBottomMenuBindingImpl;
import com.calsator.novel.databinding.LayoutReadMenuBindingImpl;
import com.calsator.novel.databinding.LayoutSearchEditBindingImpl;
import com.calsator.novel.databinding.ViewstubBookshellManageBindingImpl;
import com.calsator.novel.databinding.ViewstubReadingRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in three places, and all three must agree: as a LAYOUT_ constant with its
 * row in INTERNAL_LAYOUT_ID_LOOKUP, as a case in one of the two create methods, and as a tag-to-id
 * row in InnerLayoutIdLookup. Adding a layout means touching all three and keeping its constant
 * inside the right block of 50, so that getDataBinder routes it to the method that holds its case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an unknown layout. A constant set to 0 could never be told apart
   * from a missing entry, so its layout would never be bound.
   */
  private static final int LAYOUT_ACTIVITYBASEMULTIPLESELECTION = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;

  private static final int LAYOUT_ACTIVITYBOOK = 3;

  private static final int LAYOUT_ACTIVITYBOOKDETAIL = 4;

  private static final int LAYOUT_ACTIVITYBOOKFINISH = 5;

  private static final int LAYOUT_ACTIVITYBOOKLIST = 6;

  private static final int LAYOUT_ACTIVITYBOOKLISTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYBOOKLOOKMORE = 8;

  private static final int LAYOUT_ACTIVITYBOOKRANK = 9;

  private static final int LAYOUT_ACTIVITYBOOKRANKOLD = 10;

  private static final int LAYOUT_ACTIVITYBOOKSDOWNLOADLIST = 11;

  private static final int LAYOUT_ACTIVITYCLASSIFYDETAIL = 12;

  private static final int LAYOUT_ACTIVITYCOINDETAIL = 13;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 14;

  private static final int LAYOUT_ACTIVITYFILLINVITATIONCODE = 15;

  private static final int LAYOUT_ACTIVITYFLASH = 16;

  private static final int LAYOUT_ACTIVITYINVITE = 17;

  private static final int LAYOUT_ACTIVITYINVITEREADFREENOVELS = 18;

  private static final int LAYOUT_ACTIVITYLOGIN = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYMODIFYNICKNAME = 21;

  private static final int LAYOUT_ACTIVITYMYPROFILE = 22;

  private static final int LAYOUT_ACTIVITYREAD = 23;

  private static final int LAYOUT_ACTIVITYREADINGSETTINGS = 24;

  private static final int LAYOUT_ACTIVITYSEARCH = 25;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 26;

  private static final int LAYOUT_ACTIVITYSELECTSEX = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSIGNCALENDAR = 29;

  private static final int LAYOUT_ACTIVITYTEST = 30;

  private static final int LAYOUT_ACTIVITYWEB = 31;

  private static final int LAYOUT_ACTIVITYWELCOME = 32;

  private static final int LAYOUT_ADAPTERBOOKMALLMAN2 = 33;

  private static final int LAYOUT_ADAPTERCLASSIFYMAN = 34;

  private static final int LAYOUT_DIALOGINVITATIONCOPY = 35;

  private static final int LAYOUT_DIALOGNORMAL = 36;

  private static final int LAYOUT_DIALOGREADSETTING = 37;

  private static final int LAYOUT_FRAGMENTBOOKFINISHALL = 38;

  private static final int LAYOUT_FRAGMENTBOOKMALL = 39;

  private static final int LAYOUT_FRAGMENTBOOKMALLALL = 40;

  private static final int LAYOUT_FRAGMENTBOOKMALLALLNAIVE = 41;

  private static final int LAYOUT_FRAGMENTBOOKMALLMAN = 42;

  private static final int LAYOUT_FRAGMENTBOOKRANK = 43;

  private static final int LAYOUT_FRAGMENTBOOKSHELF = 44;

  private static final int LAYOUT_FRAGMENTBOOKSHELFOLD = 45;

  private static final int LAYOUT_FRAGMENTCLASSIFY = 46;

  private static final int LAYOUT_FRAGMENTCLASSIFYALL = 47;

  private static final int LAYOUT_FRAGMENTCLASSIFYMAN = 48;

  private static final int LAYOUT_FRAGMENTFLASH = 49;

  /**
   * This is the last id of the first block: (50 - 1) / 50 = 0 sends it to createFirstGroupBinding,
   * whose switch ends with this case. Moving it to 51 would send it to the second method, which
   * has no case for it.
   */
  private static final int LAYOUT_FRAGMENTMY = 50;

  /**
   * This opens the second block: (51 - 1) / 50 = 1 routes it, and every id up to 64, to
   * createSecondGroupBinding.
   */
  private static final int LAYOUT_HEADERBOOKMALL = 51;

  private static final int LAYOUT_INCLUDEARRANGEVERTICAL = 52;

  private static final int LAYOUT_ITEMBOOKMALLMIDDLETAB = 53;

  private static final int LAYOUT_ITEMBOOKMALLTITLE = 54;

  private static final int LAYOUT_ITEMBOOKSHELLADD = 55;

  private static final int LAYOUT_ITEMBOOKSHELLCONTENT = 56;

  private static final int LAYOUT_ITEMCLASSIFYALL = 57;

  private static final int LAYOUT_ITEMCLASSIFYCATEGORYNAME = 58;

  private static final int LAYOUT_ITEMCLASSIFYTITLENAME = 59;

  private static final int LAYOUT_LAYOUTREADBOTTOMMENU = 60;

  private static final int LAYOUT_LAYOUTREADMENU = 61;

  private static final int LAYOUT_LAYOUTSEARCHEDIT = 62;

  private static final int LAYOUT_VIEWSTUBBOOKSHELLMANAGE = 63;

  /**
   * This is the highest id, matching the 64 rows in each lookup table. A 101st layout would give
   * (101 - 1) / 50 = 2, which no case in getDataBinder handles, so that call would fall through to
   * return null.
   */
  private static final int LAYOUT_VIEWSTUBREADINGRECORD = 64;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. Looking up a layout
   * that is not in the table yields 0. The field is public and static, so a put from anywhere
   * changes what getDataBinder resolves for every instance.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once, when the class is initialized, before any of its methods can read the table. Each
    // resource id is put exactly once, so no row overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_multiple_selection, LAYOUT_ACTIVITYBASEMULTIPLESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book, LAYOUT_ACTIVITYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_detail, LAYOUT_ACTIVITYBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_finish, LAYOUT_ACTIVITYBOOKFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_list, LAYOUT_ACTIVITYBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_list_detail, LAYOUT_ACTIVITYBOOKLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_look_more, LAYOUT_ACTIVITYBOOKLOOKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_rank, LAYOUT_ACTIVITYBOOKRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_rank_old, LAYOUT_ACTIVITYBOOKRANKOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_books_downloadlist, LAYOUT_ACTIVITYBOOKSDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_detail, LAYOUT_ACTIVITYCLASSIFYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coin_detail, LAYOUT_ACTIVITYCOINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fill_invitationcode, LAYOUT_ACTIVITYFILLINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash, LAYOUT_ACTIVITYFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_read_free_novels, LAYOUT_ACTIVITYINVITEREADFREENOVELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_nickname, LAYOUT_ACTIVITYMODIFYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read, LAYOUT_ACTIVITYREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_settings, LAYOUT_ACTIVITYREADINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_sex, LAYOUT_ACTIVITYSELECTSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_calendar, LAYOUT_ACTIVITYSIGNCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_book_mall_man2, LAYOUT_ADAPTERBOOKMALLMAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_classify_man, LAYOUT_ADAPTERCLASSIFYMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invitation_copy, LAYOUT_DIALOGINVITATIONCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_normal, LAYOUT_DIALOGNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_read_setting, LAYOUT_DIALOGREADSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_finish_all, LAYOUT_FRAGMENTBOOKFINISHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_mall, LAYOUT_FRAGMENTBOOKMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_mall_all, LAYOUT_FRAGMENTBOOKMALLALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_mall_all_naive, LAYOUT_FRAGMENTBOOKMALLALLNAIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_mall_man, LAYOUT_FRAGMENTBOOKMALLMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_rank, LAYOUT_FRAGMENTBOOKRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookshelf, LAYOUT_FRAGMENTBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookshelf_old, LAYOUT_FRAGMENTBOOKSHELFOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify, LAYOUT_FRAGMENTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_all, LAYOUT_FRAGMENTCLASSIFYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_man, LAYOUT_FRAGMENTCLASSIFYMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash, LAYOUT_FRAGMENTFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_book_mall, LAYOUT_HEADERBOOKMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_arrange_vertical, LAYOUT_INCLUDEARRANGEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmall_middle_tab, LAYOUT_ITEMBOOKMALLMIDDLETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmall_title, LAYOUT_ITEMBOOKMALLTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookshell_add, LAYOUT_ITEMBOOKSHELLADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookshell_content, LAYOUT_ITEMBOOKSHELLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify_all, LAYOUT_ITEMCLASSIFYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify_category_name, LAYOUT_ITEMCLASSIFYCATEGORYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify_title_name, LAYOUT_ITEMCLASSIFYTITLENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_bottom_menu, LAYOUT_LAYOUTREADBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_read_menu, LAYOUT_LAYOUTREADMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_edit, LAYOUT_LAYOUTSEARCHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_bookshell_manage, LAYOUT_VIEWSTUBBOOKSHELLMANAGE);
    // This is the last row. The table now holds 64 entries, one per LAYOUT_ constant, and no
    // internal number is given to two resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_reading_record, LAYOUT_VIEWSTUBREADINGRECORD);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the one
   * exact string that layout carries and, on a match, constructs its BindingImpl on the given view
   * and component. Any other tag throws IllegalArgumentException naming both the layout and the
   * tag received. An id with no case falls through to the final return null.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYBASEMULTIPLESELECTION: {
        // equals is called on the string constant, not on the tag. A tag of another type, or a
        // null tag, therefore just fails the test and reaches the throw below, instead of causing
        // a ClassCastException or NullPointerException.
        if ("layout/activity_base_multiple_selection_0".equals(tag)) {
          return new ActivityBaseMultipleSelectionBindingImpl(bindingComponent, view);
        }
        // Example: a view carrying the tag layout/activity_book_0 but passed under this layout's
        // id produces the message The tag for activity_base_multiple_selection is invalid.
        // Received: layout/activity_book_0.
        throw new IllegalArgumentException("The tag for activity_base_multiple_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOK: {
        if ("layout/activity_book_0".equals(tag)) {
          return new ActivityBookBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKDETAIL: {
        if ("layout/activity_book_detail_0".equals(tag)) {
          return new ActivityBookDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKFINISH: {
        if ("layout/activity_book_finish_0".equals(tag)) {
          return new ActivityBookFinishBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKLIST: {
        if ("layout/activity_book_list_0".equals(tag)) {
          return new ActivityBookListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKLISTDETAIL: {
        if ("layout/activity_book_list_detail_0".equals(tag)) {
          return new ActivityBookListDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_list_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKLOOKMORE: {
        if ("layout/activity_book_look_more_0".equals(tag)) {
          return new ActivityBookLookMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_look_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKRANK: {
        if ("layout/activity_book_rank_0".equals(tag)) {
          return new ActivityBookRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKRANKOLD: {
        if ("layout/activity_book_rank_old_0".equals(tag)) {
          return new ActivityBookRankOldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_rank_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKSDOWNLOADLIST: {
        if ("layout/activity_books_downloadlist_0".equals(tag)) {
          return new ActivityBooksDownloadlistBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_books_downloadlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSIFYDETAIL: {
        if ("layout/activity_classify_detail_0".equals(tag)) {
          return new ActivityClassifyDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_classify_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOINDETAIL: {
        if ("layout/activity_coin_detail_0".equals(tag)) {
          return new ActivityCoinDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILLINVITATIONCODE: {
        if ("layout/activity_fill_invitationcode_0".equals(tag)) {
          return new ActivityFillInvitationcodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fill_invitationcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLASH: {
        if ("layout/activity_flash_0".equals(tag)) {
          return new ActivityFlashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_flash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITE: {
        if ("layout/activity_invite_0".equals(tag)) {
          return new ActivityInviteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEREADFREENOVELS: {
        if ("layout/activity_invite_read_free_novels_0".equals(tag)) {
          return new ActivityInviteReadFreeNovelsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_read_free_novels is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main is internal id 20, well inside the first block. As in every case, a tag
      // mismatch throws rather than returning null, so a wrong tag is never mistaken for an
      // unknown layout.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYNICKNAME: {
        if ("layout/activity_modify_nickname_0".equals(tag)) {
          return new ActivityModifyNicknameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPROFILE: {
        if ("layout/activity_my_profile_0".equals(tag)) {
          return new ActivityMyProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREAD: {
        if ("layout/activity_read_0".equals(tag)) {
          return new ActivityReadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADINGSETTINGS: {
        if ("layout/activity_reading_settings_0".equals(tag)) {
          return new ActivityReadingSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTSEX: {
        if ("layout/activity_select_sex_0".equals(tag)) {
          return new ActivitySelectSexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNCALENDAR: {
        if ("layout/activity_sign_calendar_0".equals(tag)) {
          return new ActivitySignCalendarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBOOKMALLMAN2: {
        if ("layout/adapter_book_mall_man2_0".equals(tag)) {
          return new AdapterBookMallMan2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_book_mall_man2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCLASSIFYMAN: {
        if ("layout/adapter_classify_man_0".equals(tag)) {
          return new AdapterClassifyManBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_classify_man is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITATIONCOPY: {
        if ("layout/dialog_invitation_copy_0".equals(tag)) {
          return new DialogInvitationCopyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invitation_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNORMAL: {
        if ("layout/dialog_normal_0".equals(tag)) {
          return new DialogNormalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADSETTING: {
        if ("layout/dialog_read_setting_0".equals(tag)) {
          return new DialogReadSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_read_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKFINISHALL: {
        if ("layout/fragment_book_finish_all_0".equals(tag)) {
          return new FragmentBookFinishAllBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_finish_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKMALL: {
        if ("layout/fragment_book_mall_0".equals(tag)) {
          return new FragmentBookMallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKMALLALL: {
        if ("layout/fragment_book_mall_all_0".equals(tag)) {
          return new FragmentBookMallAllBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_mall_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKMALLALLNAIVE: {
        if ("layout/fragment_book_mall_all_naive_0".equals(tag)) {
          return new FragmentBookMallAllNaiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_mall_all_naive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKMALLMAN: {
        if ("layout/fragment_book_mall_man_0".equals(tag)) {
          return new FragmentBookMallManBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_mall_man is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKRANK: {
        if ("layout/fragment_book_rank_0".equals(tag)) {
          return new FragmentBookRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSHELF: {
        if ("layout/fragment_bookshelf_0".equals(tag)) {
          return new FragmentBookshelfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSHELFOLD: {
        if ("layout/fragment_bookshelf_old_0".equals(tag)) {
          return new FragmentBookshelfOldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookshelf_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFY: {
        if ("layout/fragment_classify_0".equals(tag)) {
          return new FragmentClassifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFYALL: {
        if ("layout/fragment_classify_all_0".equals(tag)) {
          return new FragmentClassifyAllBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFYMAN: {
        if ("layout/fragment_classify_man_0".equals(tag)) {
          return new FragmentClassifyManBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify_man is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLASH: {
        if ("layout/fragment_flash_0".equals(tag)) {
          return new FragmentFlashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flash is invalid. Received: " + tag);
      }
      // Last case of the first block, id 50. Its tag text must equal the key layout/fragment_my_0
      // in InnerLayoutIdLookup, or getLayoutId and this check would disagree about the same view.
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case here, such as 51 passed in directly. getDataBinder
    // never sends such an id to this method, because it only calls it for ids 1 to 50.
    return null;
  }

  /**
   * Same pattern as createFirstGroupBinding, for internal ids 51 to 64. An exact tag match builds
   * the binding, and any other tag, including null, throws IllegalArgumentException. The caller
   * must pass the full internal id, not its offset inside the block.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_HEADERBOOKMALL: {
        // This string must equal the key for the same layout in InnerLayoutIdLookup, since
        // getLayoutId maps that text back to R.layout.header_book_mall.
        if ("layout/header_book_mall_0".equals(tag)) {
          return new HeaderBookMallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_book_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEARRANGEVERTICAL: {
        if ("layout/include_arrange_vertical_0".equals(tag)) {
          return new IncludeArrangeVerticalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_arrange_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMALLMIDDLETAB: {
        if ("layout/item_bookmall_middle_tab_0".equals(tag)) {
          return new ItemBookmallMiddleTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookmall_middle_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMALLTITLE: {
        if ("layout/item_bookmall_title_0".equals(tag)) {
          return new ItemBookmallTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookmall_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKSHELLADD: {
        if ("layout/item_bookshell_add_0".equals(tag)) {
          return new ItemBookshellAddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshell_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKSHELLCONTENT: {
        if ("layout/item_bookshell_content_0".equals(tag)) {
          return new ItemBookshellContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshell_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSIFYALL: {
        if ("layout/item_classify_all_0".equals(tag)) {
          return new ItemClassifyAllBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_classify_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSIFYCATEGORYNAME: {
        if ("layout/item_classify_category_name_0".equals(tag)) {
          return new ItemClassifyCategoryNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_classify_category_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSIFYTITLENAME: {
        if ("layout/item_classify_title_name_0".equals(tag)) {
          return new ItemClassifyTitleNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_classify_title_name is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADBOTTOMMENU: {
        if ("layout/layout_read_bottom_menu_0".equals(tag)) {
          return new LayoutReadBottomMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_read_bottom_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADMENU: {
        if ("layout/layout_read_menu_0".equals(tag)) {
          return new LayoutReadMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_read_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHEDIT: {
        if ("layout/layout_search_edit_0".equals(tag)) {
          return new LayoutSearchEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTUBBOOKSHELLMANAGE: {
        if ("layout/viewstub_bookshell_manage_0".equals(tag)) {
          return new ViewstubBookshellManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewstub_bookshell_manage is invalid. Received: " + tag);
      }
      // Last case overall, id 64. Like the other rows, it has matching entries in
      // INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
      case  LAYOUT_VIEWSTUBREADINGRECORD: {
        if ("layout/viewstub_reading_record_0".equals(tag)) {
          return new ViewstubReadingRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewstub_reading_record is invalid. Received: " + tag);
      }
    }
    // Returned for ids outside 51 to 64, which getDataBinder does not pass here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the public resource id into the dense internal number. For example,
    // R.layout.activity_main gives 20, and any id absent from the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go further. For 0 the method skips reading the tag entirely and ends at
    // the return null below.
    if(localizedLayoutId > 0) {
      // getTag() returns whatever object is set on the root view. The group methods accept it only
      // if it is a String equal to the layout's expected text.
      final Object tag = view.getTag();
      // The tag is checked before dispatch, so a missing tag throws this RuntimeException here. It
      // never reaches the group methods, where it would instead show up as the invalid-tag message
      // with Received: null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 1-based id into blocks of 50, so ids 1 to 50 give 0 and ids 51 to 64 give 1.
      // Trace: activity_main is 20, and (20 - 1) / 50 = 0 selects the first group;
      // item_bookshell_content is 56, and (56 - 1) / 50 = 1 selects the second.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // The full internal id is passed on, because each group's switch matches against the
          // LAYOUT_ constants themselves.
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Case 1 covers the 14 layouts from header_book_mall through viewstub_reading_record.
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any block number with no case. A known layout whose tag
    // mismatches never gets here, because the group methods throw first.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so no tag is read and views[0] is
    // never touched.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the tag of the root view is validated; no multi-view layouts are bound here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, the only effect of this block is the RuntimeException when the root has
    // no tag. A tagged root still ends at the same return as an unknown layout.
    if(localizedLayoutId > 0) {
      // views[0] is taken as the root. The length check above is what keeps this index in range.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that gets past the checks above returns null, whatever layout id was given.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers get one
    // sentinel for both cases.
    if (tag == null) {
      return 0;
    }
    // Keys are the full tag text. For example, layout/activity_login_0 returns
    // R.layout.activity_login. This is a plain HashMap lookup, so the case and the trailing part
    // of the text must match exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning tmpVal directly for a missing key would
    // throw NullPointerException instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in InnerBrLookup. So only 0, 1 and 2 produce a
    // name; any other id, negative ones included, yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below. Each call builds a new list, so the
    // caller can change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the androidx base adapters mapper is created on every call rather than
    // kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps property ids to their names. Id 0 holds _all, and 1 and 2 hold the two named properties,
   * so convertBrIdToString(2) returns userInfo and convertBrIdToString(3) returns null.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three puts below. The array is public and static, so every
     * mapper instance reads, and any put changes, the same entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "inviteCodeGenerateBean");
      sKeys.put(2, "userInfo");
    }
  }

  /**
   * The reverse of the tag checks in the two create methods: it maps tag text to an R.layout id.
   * Each key is the same string the matching case compares against, so a tag that getDataBinder
   * accepts also resolves in getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized for the 64 layouts. This is a starting capacity, so more entries would still fit.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Filled once, when the class is initialized. The value is the public resource id, not the
      // internal LAYOUT_ number, so the result of getLayoutId can be passed straight back into
      // getDataBinder as its layoutId.
      sKeys.put("layout/activity_base_multiple_selection_0", R.layout.activity_base_multiple_selection);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_book_0", R.layout.activity_book);
      sKeys.put("layout/activity_book_detail_0", R.layout.activity_book_detail);
      sKeys.put("layout/activity_book_finish_0", R.layout.activity_book_finish);
      sKeys.put("layout/activity_book_list_0", R.layout.activity_book_list);
      sKeys.put("layout/activity_book_list_detail_0", R.layout.activity_book_list_detail);
      sKeys.put("layout/activity_book_look_more_0", R.layout.activity_book_look_more);
      sKeys.put("layout/activity_book_rank_0", R.layout.activity_book_rank);
      sKeys.put("layout/activity_book_rank_old_0", R.layout.activity_book_rank_old);
      sKeys.put("layout/activity_books_downloadlist_0", R.layout.activity_books_downloadlist);
      sKeys.put("layout/activity_classify_detail_0", R.layout.activity_classify_detail);
      sKeys.put("layout/activity_coin_detail_0", R.layout.activity_coin_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_fill_invitationcode_0", R.layout.activity_fill_invitationcode);
      sKeys.put("layout/activity_flash_0", R.layout.activity_flash);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_invite_read_free_novels_0", R.layout.activity_invite_read_free_novels);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_modify_nickname_0", R.layout.activity_modify_nickname);
      sKeys.put("layout/activity_my_profile_0", R.layout.activity_my_profile);
      sKeys.put("layout/activity_read_0", R.layout.activity_read);
      sKeys.put("layout/activity_reading_settings_0", R.layout.activity_reading_settings);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_select_sex_0", R.layout.activity_select_sex);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sign_calendar_0", R.layout.activity_sign_calendar);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/adapter_book_mall_man2_0", R.layout.adapter_book_mall_man2);
      sKeys.put("layout/adapter_classify_man_0", R.layout.adapter_classify_man);
      sKeys.put("layout/dialog_invitation_copy_0", R.layout.dialog_invitation_copy);
      sKeys.put("layout/dialog_normal_0", R.layout.dialog_normal);
      sKeys.put("layout/dialog_read_setting_0", R.layout.dialog_read_setting);
      sKeys.put("layout/fragment_book_finish_all_0", R.layout.fragment_book_finish_all);
      sKeys.put("layout/fragment_book_mall_0", R.layout.fragment_book_mall);
      sKeys.put("layout/fragment_book_mall_all_0", R.layout.fragment_book_mall_all);
      sKeys.put("layout/fragment_book_mall_all_naive_0", R.layout.fragment_book_mall_all_naive);
      sKeys.put("layout/fragment_book_mall_man_0", R.layout.fragment_book_mall_man);
      sKeys.put("layout/fragment_book_rank_0", R.layout.fragment_book_rank);
      sKeys.put("layout/fragment_bookshelf_0", R.layout.fragment_bookshelf);
      sKeys.put("layout/fragment_bookshelf_old_0", R.layout.fragment_bookshelf_old);
      sKeys.put("layout/fragment_classify_0", R.layout.fragment_classify);
      sKeys.put("layout/fragment_classify_all_0", R.layout.fragment_classify_all);
      sKeys.put("layout/fragment_classify_man_0", R.layout.fragment_classify_man);
      sKeys.put("layout/fragment_flash_0", R.layout.fragment_flash);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/header_book_mall_0", R.layout.header_book_mall);
      sKeys.put("layout/include_arrange_vertical_0", R.layout.include_arrange_vertical);
      sKeys.put("layout/item_bookmall_middle_tab_0", R.layout.item_bookmall_middle_tab);
      sKeys.put("layout/item_bookmall_title_0", R.layout.item_bookmall_title);
      sKeys.put("layout/item_bookshell_add_0", R.layout.item_bookshell_add);
      sKeys.put("layout/item_bookshell_content_0", R.layout.item_bookshell_content);
      sKeys.put("layout/item_classify_all_0", R.layout.item_classify_all);
      sKeys.put("layout/item_classify_category_name_0", R.layout.item_classify_category_name);
      sKeys.put("layout/item_classify_title_name_0", R.layout.item_classify_title_name);
      sKeys.put("layout/layout_read_bottom_menu_0", R.layout.layout_read_bottom_menu);
      sKeys.put("layout/layout_read_menu_0", R.layout.layout_read_menu);
      sKeys.put("layout/layout_search_edit_0", R.layout.layout_search_edit);
      sKeys.put("layout/viewstub_bookshell_manage_0", R.layout.viewstub_bookshell_manage);
      sKeys.put("layout/viewstub_reading_record_0", R.layout.viewstub_reading_record);
    }
  }
}
