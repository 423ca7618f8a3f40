/*
 * Turns a layout resource id and the tag on an inflated root view into the matching
 * ViewDataBinding subclass, through the DataBinderMapper contract that the androidx data-binding
 * runtime calls. A static SparseIntArray first maps each R.layout id to a local index from 1 to
 * 226. getDataBinder then splits that index into blocks of fifty and hands it to one of five
 * createBindingFor methods, whose switch checks the tag and constructs the binding. getLayoutId
 * goes the other way, from tag string to R.layout id, through a HashMap built lazily in a nested
 * holder class, and convertBrIdToString turns BR ids back into property names the same way. The
 * index constants, the two lookup tables, the switch cases and the tag strings must all agree, so
 * adding or removing a layout means changing each of them together.
 */
package com.zalveren.miaolive;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.databinding.ActivityBannerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityEffectSettingBinding;
import com.zalveren.miaolive.databinding.ActivityLiveRoomManagerBinding;
import com.zalveren.miaolive.databinding.ActivityLotteryInfoBinding;
import com.zalveren.miaolive.databinding.LotteryLayoutBinding;
import com.zalveren.miaolive.databinding.ActivityLotteryRecordBinding;
import com.zalveren.miaolive.databinding.ActivityMeGuardBinding;
import com.zalveren.miaolive.databinding.ActivityMyLotteryManagerBinding;
import com.zalveren.miaolive.databinding.UserProfileBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomEditBinding;
import com.zalveren.miaolive.databinding.ActionListBinding;
import com.zalveren.miaolive.databinding.AnchorBinding;
import com.zalveren.miaolive.databinding.AnchorCardBindingImpl;
import com.zalveren.miaolive.databinding.AnchorCardBindingImpl2;
import com.zalveren.miaolive.databinding.AnchorCardBindingImpl3;
import com.zalveren.miaolive.databinding.AnchorDetailBinding;
import com.zalveren.miaolive.databinding.AnchorItemBindingImpl;
import com.zalveren.miaolive.databinding.AnchorItemBindingImpl2;
import com.zalveren.miaolive.databinding.AnchorItemBindingImpl3;
import com.zalveren.miaolive.databinding.AnchorItemBinding4;
import com.zalveren.miaolive.databinding.AnchorLevelCardBindingImpl;
import com.zalveren.miaolive.databinding.BannerActivityBindingImpl;
import com.zalveren.miaolive.databinding.BannerDialogBindingImpl;
import com.zalveren.miaolive.databinding.BannerFragmentBindingImpl;
import com.zalveren.miaolive.databinding.BannerItemBindingImpl;
import com.zalveren.miaolive.databinding.BannerOutBindingImpl;
import com.zalveren.miaolive.databinding.BannerStickyBindingImpl;
import com.zalveren.miaolive.databinding.BarragePanelBindingImpl;
import com.zalveren.miaolive.databinding.BindPhoneBinding;
import com.zalveren.miaolive.databinding.BlurLevelBindingImpl;
import com.zalveren.miaolive.databinding.CampaignItemBindingImpl;
import com.zalveren.miaolive.databinding.ChangePasswordFormBinding;
import com.zalveren.miaolive.databinding.ChatInputBindingImpl;
import com.zalveren.miaolive.databinding.ChatMessageBindingImpl;
import com.zalveren.miaolive.databinding.CityHeadBinding;
import com.zalveren.miaolive.databinding.CityListBindingImpl;
import com.zalveren.miaolive.databinding.ClassIconBindingImpl;
import com.zalveren.miaolive.databinding.CloseDialogBinding;
import com.zalveren.miaolive.databinding.ConfirmDialogWithHintBinding;
import com.zalveren.miaolive.databinding.ContributionBindingImpl;
import com.zalveren.miaolive.databinding.DebugInfoBindingImpl;
import com.zalveren.miaolive.databinding.DeleteItemBinding;
import com.zalveren.miaolive.databinding.DialogMessageBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedActiveBinding2;
import com.zalveren.miaolive.databinding.DialogRedPacketCoverBinding;
import com.zalveren.miaolive.databinding.DialogRedPacketReceiveBinding;
import com.zalveren.miaolive.databinding.DialogRoomTouristTipBinding;
import com.zalveren.miaolive.databinding.DialogRoomWxPublicNumberBinding;
import com.zalveren.miaolive.databinding.DialogSplashTipDfBinding;
import com.zalveren.miaolive.databinding.DialogTouristBindAccountBinding;
import com.zalveren.miaolive.databinding.DialogTouristGuideBinding;
import com.zalveren.miaolive.databinding.DialogUpperwheatBinding;
import com.zalveren.miaolive.databinding.DialogUpperwheatVoiceBinding;
import com.zalveren.miaolive.databinding.DialogVoiceCloseMoreBinding;
import com.zalveren.miaolive.databinding.DialogVoiceInviteAudioBinding;
import com.zalveren.miaolive.databinding.DialogVoiceInviteEnterBinding;
import com.zalveren.miaolive.databinding.DialogVoiceRoomNoticeBinding;
import com.zalveren.miaolive.databinding.DiscoveryFragmentBinding;
import com.zalveren.miaolive.databinding.DrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.EditProfileBinding;
import com.zalveren.miaolive.databinding.EmojiListItemBinding;
import com.zalveren.miaolive.databinding.EmojiPanelBindingImpl;
import com.zalveren.miaolive.databinding.EmptyLayoutBindingImpl;
import com.zalveren.miaolive.databinding.EmptyListBinding;
import com.zalveren.miaolive.databinding.EmptyRecyclerBindingImpl;
import com.zalveren.miaolive.databinding.FragmentNearbyBinding;
import com.zalveren.miaolive.databinding.FansTipBindingImpl;
import com.zalveren.miaolive.databinding.FrameBinding;
import com.zalveren.miaolive.databinding.FrameBinding2;
import com.zalveren.miaolive.databinding.FrameHeaderBindingImpl;
import com.zalveren.miaolive.databinding.FuncItemBinding;
import com.zalveren.miaolive.databinding.GenderDialogBindingImpl;
import com.zalveren.miaolive.databinding.GiftBindingImpl;
import com.zalveren.miaolive.databinding.GiftPanelBinding;
import com.zalveren.miaolive.databinding.GiftPanelBinding2;
import com.zalveren.miaolive.databinding.GiftPanelBindingImpl;
import com.zalveren.miaolive.databinding.GrabButtonBindingImpl;
import com.zalveren.miaolive.databinding.HeadNameBinding;
import com.zalveren.miaolive.databinding.HeaderBarBinding;
import com.zalveren.miaolive.databinding.HomeActivityBinding;
import com.zalveren.miaolive.databinding.HomeBannerBindingImpl;
import com.zalveren.miaolive.databinding.HomeBinding;
import com.zalveren.miaolive.databinding.HomeFragmentBinding;
import com.zalveren.miaolive.databinding.HomeFragmentBinding3;
import com.zalveren.miaolive.databinding.HomeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HomeTabBindingImpl;
import com.zalveren.miaolive.databinding.HomeVideoBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorBindingImpl;
import com.zalveren.miaolive.databinding.HotRecBindingImpl;
import com.zalveren.miaolive.databinding.HtmlTextBindingImpl;
import com.zalveren.miaolive.databinding.IdCardAuthBinding;
import com.zalveren.miaolive.databinding.IncludeLotteryType1Binding;
import com.zalveren.miaolive.databinding.IncludeLotteryType2Binding2;
import com.zalveren.miaolive.databinding.IncludeSvgaHeadLayoutBinding;
import com.zalveren.miaolive.databinding.InputBarBindingImpl;
import com.zalveren.miaolive.databinding.InputDialogBindingImpl;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBinding2;
import com.zalveren.miaolive.databinding.ItemAdAnchorBinding;
import com.zalveren.miaolive.databinding.ItemAnchorCardBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerLotteryBinding;
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBinding2;
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBinding2;
import com.zalveren.miaolive.databinding.ItemChatGuardBinding;
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBinding;
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBinding;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBinding2;
import com.zalveren.miaolive.databinding.ItemDrawerBinding;
import com.zalveren.miaolive.databinding.ItemEmptyBinding;
import com.zalveren.miaolive.databinding.ItemFriendBinding;
import com.zalveren.miaolive.databinding.ItemGiftAnchorBinding;
import com.zalveren.miaolive.databinding.ItemGiftBinding;
import com.zalveren.miaolive.databinding.ItemGiftPackageBinding;
import com.zalveren.miaolive.databinding.ItemHeadSexBindingImpl;
import com.zalveren.miaolive.databinding.ItemHomeBannerBinding;
import com.zalveren.miaolive.databinding.ItemListRoamBinding;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerBinding;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerHeadBinding;
import com.zalveren.miaolive.databinding.ItemLotteryBinding;
import com.zalveren.miaolive.databinding.ItemLotteryListBinding;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBinding;
import com.zalveren.miaolive.databinding.ItemMeFragmentBinding;
import com.zalveren.miaolive.databinding.ItemSeatBindingImpl;
import com.zalveren.miaolive.databinding.ItemUserActionBindingImpl;
import com.zalveren.miaolive.databinding.ItemUserHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemUserInfoBindingImpl;
import com.zalveren.miaolive.databinding.LineBinding;
import com.zalveren.miaolive.databinding.LiveAnchorBindingImpl;
import com.zalveren.miaolive.databinding.LiveContainerBindingImpl;
import com.zalveren.miaolive.databinding.LiveEndBinding;
import com.zalveren.miaolive.databinding.LiveRoomItemBinding;
import com.zalveren.miaolive.databinding.LiveShareBindingImpl;
import com.zalveren.miaolive.databinding.LiveUserBinding;
import com.zalveren.miaolive.databinding.LiveUserItemBinding;
import com.zalveren.miaolive.databinding.LiveVideoBinding;
import com.zalveren.miaolive.databinding.LoginBindingImpl;
import com.zalveren.miaolive.databinding.LogoutGuideBindingImpl;
import com.zalveren.miaolive.databinding.LotteryBindingImpl;
import com.zalveren.miaolive.databinding.LotteryBindingImpl2;
import com.zalveren.miaolive.databinding.LotteryCenterBinding;
import com.zalveren.miaolive.databinding.LotteryCenterBinding2;
import com.zalveren.miaolive.databinding.LotteryCenterItemBinding;
import com.zalveren.miaolive.databinding.LotteryJoinBindingImpl;
import com.zalveren.miaolive.databinding.LotteryMsgBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRecordBinding;
import com.zalveren.miaolive.databinding.LotteryResultBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRunningBindingImpl;
import com.zalveren.miaolive.databinding.LotterySendBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRstBinding;
import com.zalveren.miaolive.databinding.MainNavBinding;
import com.zalveren.miaolive.databinding.MeGrapeFragmentItemBinding;
import com.zalveren.miaolive.databinding.MemberItemBindingImpl;
import com.zalveren.miaolive.databinding.MenuItemOneBinding;
import com.zalveren.miaolive.databinding.MenuItemThreeBinding;
import com.zalveren.miaolive.databinding.MenuItemTwoBinding;
import com.zalveren.miaolive.databinding.MessageDialogBinding;
import com.zalveren.miaolive.databinding.MessageToolbarBinding;
import com.zalveren.miaolive.databinding.MicInviteBindingImpl;
import com.zalveren.miaolive.databinding.MountsBindingImpl;
import com.zalveren.miaolive.databinding.NameItemBindingImpl;
import com.zalveren.miaolive.databinding.NoticeDialogBindingImpl;
import com.zalveren.miaolive.databinding.OnlineAnchorBindingImpl;
import com.zalveren.miaolive.databinding.OnlineAnchorBindingImpl2;
import com.zalveren.miaolive.databinding.OnlineAnchorBindingImpl3;
import com.zalveren.miaolive.databinding.PackageBinding;
import com.zalveren.miaolive.databinding.PackageBindingImpl;
import com.zalveren.miaolive.databinding.PasswordInputBindingImpl;
import com.zalveren.miaolive.databinding.PhoneVerifyBindingImpl;
import com.zalveren.miaolive.databinding.PhotoAdBinding;
import com.zalveren.miaolive.databinding.PkInviteBindingImpl;
import com.zalveren.miaolive.databinding.PkPanelBindingImpl;
import com.zalveren.miaolive.databinding.PkSuccessBindingImpl;
import com.zalveren.miaolive.databinding.PlayerInfoBindingImpl;
import com.zalveren.miaolive.databinding.PunishBindingImpl;
import com.zalveren.miaolive.databinding.RankFragmentBinding;
import com.zalveren.miaolive.databinding.RankItemBindingImpl;
import com.zalveren.miaolive.databinding.RankPkBindingImpl;
import com.zalveren.miaolive.databinding.VoiceEmptyBindingImpl;
import com.zalveren.miaolive.databinding.RecommendedAnchorBindingImpl;
import com.zalveren.miaolive.databinding.RedDotMessageBindingImpl;
import com.zalveren.miaolive.databinding.RedPacketBinding;
import com.zalveren.miaolive.databinding.RedPacketRankItemBinding;
import com.zalveren.miaolive.databinding.RefreshListBindingImpl;
import com.zalveren.miaolive.databinding.ResetPasswordBinding;
import com.zalveren.miaolive.databinding.RoomCardBindingImpl;
import com.zalveren.miaolive.databinding.RoomInfoBindingImpl;
import com.zalveren.miaolive.databinding.RoomManageBindingImpl;
import com.zalveren.miaolive.databinding.RoomManagerBinding;
import com.zalveren.miaolive.databinding.RoomNoticeBinding;
import com.zalveren.miaolive.databinding.RoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.RoomSettingsBindingImpl;
import com.zalveren.miaolive.databinding.RoomTimeSettingBinding;
import com.zalveren.miaolive.databinding.SearchBinding2;
import com.zalveren.miaolive.databinding.SearchBindingImpl;
import com.zalveren.miaolive.databinding.SeatBinding;
import com.zalveren.miaolive.databinding.SeatItemBinding;
import com.zalveren.miaolive.databinding.SeatListBinding;
import com.zalveren.miaolive.databinding.SelectHeadBinding;
import com.zalveren.miaolive.databinding.SelectItemBindingImpl;
import com.zalveren.miaolive.databinding.SimpleLayoutBindingImpl;
import com.zalveren.miaolive.databinding.SingleFrameBindingImpl;
import com.zalveren.miaolive.databinding.SingleFrameBindingImpl2;
import com.zalveren.miaolive.databinding.StickerBinding;
import com.zalveren.miaolive.databinding.StickyRecyclerBinding;
import com.zalveren.miaolive.databinding.SvgaLayoutBinding;
import com.zalveren.miaolive.databinding.SvgaRoomBinding;
import com.zalveren.miaolive.databinding.SwitchSettingsBindingImpl;
import com.zalveren.miaolive.databinding.TaskItemBindingImpl;
import com.zalveren.miaolive.databinding.TitleListBinding;
import com.zalveren.miaolive.databinding.TouristSearchBinding;
import com.zalveren.miaolive.databinding.TypeSelectBinding;
import com.zalveren.miaolive.databinding.TypeSelectBindingImpl;
import com.zalveren.miaolive.databinding.UserCardBinding2;
import com.zalveren.miaolive.databinding.UserCardBindingImpl;
import com.zalveren.miaolive.databinding.UserCenterBindingImpl;
import com.zalveren.miaolive.databinding.UserHeadBindingImpl;
import com.zalveren.miaolive.databinding.UserInfoBindingImpl;
import com.zalveren.miaolive.databinding.UserInfoBindingImpl2;
import com.zalveren.miaolive.databinding.UserInfoPanelBindingImpl;
import com.zalveren.miaolive.databinding.UserItemBindingImpl;
import com.zalveren.miaolive.databinding.UserProfileBinding;
import com.zalveren.miaolive.databinding.VideoViewBinding;
import com.zalveren.miaolive.databinding.VoicePwDialogBindingImpl;
import com.zalveren.miaolive.databinding.VoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.ListBindingImpl;
import com.zalveren.miaolive.databinding.SingleLayoutBindingImpl;
import com.zalveren.miaolive.databinding.BeautyFilterSettingBindingImpl;
import com.zalveren.miaolive.databinding.TimeSelectorBinding;
import com.zalveren.miaolive.databinding.AvatarDialogWithHintBinding;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the four lookup methods of the androidx DataBinderMapper (two getDataBinder overloads,
 * getLayoutId and convertBrIdToString) plus collectDependencies. It keeps no instance fields:
 * every table is static and is filled once, during initialization of this class or of a nested
 * holder class. After that point no method writes to any table, so separate instances give
 * identical answers.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not a layout of this mapper". A constant of 0 would
   * therefore make its layout unreachable. The values run without gaps up to 226, and the
   * block-of-fifty dispatch in getDataBinder depends on that numbering.
   */
  private static final int LAYOUT_ACTIVITYCHATROOMMANAGERLIST = 1;

  private static final int LAYOUT_ACTIVITYCREATELOTTERY = 2;

  private static final int LAYOUT_ACTIVITYDRAWLOTTERY = 3;

  private static final int LAYOUT_ACTIVITYEFFECTSETTING = 4;

  private static final int LAYOUT_ACTIVITYLIVEROOMMANAGER = 5;

  private static final int LAYOUT_ACTIVITYLOTTERYCENTER = 6;

  private static final int LAYOUT_ACTIVITYLOTTERYINFO = 7;

  private static final int LAYOUT_ACTIVITYLOTTERYLIST = 8;

  private static final int LAYOUT_ACTIVITYLOTTERYRECORD = 9;

  private static final int LAYOUT_ACTIVITYMEGUARD = 10;

  private static final int LAYOUT_ACTIVITYMYLOTTERYMANAGER = 11;

  private static final int LAYOUT_ACTIVITYRECHARGENEW = 12;

  private static final int LAYOUT_ACTIVITYROOMEDIT = 13;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 14;

  private static final int LAYOUT_ACTIVITYSECURITYPRIVACY = 15;

  private static final int LAYOUT_ACTIVITYSETTING = 16;

  private static final int LAYOUT_ACTIVITYUSERHIDESETTING = 17;

  private static final int LAYOUT_ACTIVITYVOICEROOMSETTING = 18;

  private static final int LAYOUT_ANCHORDETAILHEADLAYOUT = 19;

  private static final int LAYOUT_BEAUTYLAYOUT = 20;

  private static final int LAYOUT_CAMPAIGNITEMFRAGMENT = 21;

  private static final int LAYOUT_CHATBOTTOMHANDLE = 22;

  /**
   * One of four indexes whose binding class is constructed from an array of root views; the others
   * are 84, 165 and 179, and only these four have cases in the View[] overload of getDataBinder.
   */
  private static final int LAYOUT_CHATROOMANCHORVIEW = 23;

  private static final int LAYOUT_DFCHATROOMSETTIME = 24;

  private static final int LAYOUT_DFOPENPLAY = 25;

  private static final int LAYOUT_DIALOGBLINDBOX = 26;

  private static final int LAYOUT_DIALOGBLINDBOXDRAWE = 27;

  private static final int LAYOUT_DIALOGCHATROOMNOTICE = 28;

  private static final int LAYOUT_DIALOGFREEUP = 29;

  private static final int LAYOUT_DIALOGREDACTIVE = 30;

  private static final int LAYOUT_DIALOGREDPACKETCOVER = 31;

  private static final int LAYOUT_DIALOGREDPACKETRECEIVE = 32;

  private static final int LAYOUT_DIALOGROOMTOURISTTIP = 33;

  private static final int LAYOUT_DIALOGROOMWXPUBLICNUMBER = 34;

  private static final int LAYOUT_DIALOGSPLASHTIPDF = 35;

  private static final int LAYOUT_DIALOGTOURISTBINDACCOUNT = 36;

  private static final int LAYOUT_DIALOGTOURISTGUIDE = 37;

  private static final int LAYOUT_DIALOGUPPERWHEAT = 38;

  private static final int LAYOUT_DIALOGUPPERWHEATVOICE = 39;

  private static final int LAYOUT_DIALOGVOICECLOSEMORE = 40;

  private static final int LAYOUT_DIALOGVOICEINVITEAUDIO = 41;

  private static final int LAYOUT_DIALOGVOICEINVITEENTER = 42;

  private static final int LAYOUT_DIALOGVOICEROOMNOTICE = 43;

  private static final int LAYOUT_DISCOVERYFRAGMENT = 44;

  private static final int LAYOUT_EMOJILISTITEM = 45;

  private static final int LAYOUT_EMOJIPANELDF = 46;

  private static final int LAYOUT_FINDRANKITEM = 47;

  private static final int LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT = 48;

  private static final int LAYOUT_FOLLOWANCHORFRAGMENT = 49;

  /**
   * Last index of the first block: (50 - 1) / 50 = 0, so it is served by createBindingFor1To50.
   */
  private static final int LAYOUT_FOLLOWANCHORLISTITEM = 50;

  /**
   * First index of the second block, since (51 - 1) / 50 = 1; moving a constant across such a
   * boundary means moving its case into the other block method as well.
   */
  private static final int LAYOUT_FOLLOWFRAGMENT = 51;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGOUT = 52;

  private static final int LAYOUT_FRAGMENTACCOUNTSAFE = 53;

  private static final int LAYOUT_FRAGMENTAUDIENCE = 54;

  private static final int LAYOUT_FRAGMENTCONFIRMDIALOG = 55;

  private static final int LAYOUT_FRAGMENTEDITPASSWORD = 56;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 57;

  private static final int LAYOUT_FRAGMENTENDLIVENEW = 58;

  private static final int LAYOUT_FRAGMENTEXITFOLLOW = 59;

  private static final int LAYOUT_FRAGMENTFILTERSETTING = 60;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 61;

  private static final int LAYOUT_FRAGMENTGRAPEDISCOVERY = 62;

  private static final int LAYOUT_FRAGMENTGRAPEME = 63;

  private static final int LAYOUT_FRAGMENTGUARDME = 64;

  private static final int LAYOUT_FRAGMENTHOMEMESSAGE = 65;

  private static final int LAYOUT_FRAGMENTJOINLOTTERY = 66;

  private static final int LAYOUT_FRAGMENTLIVEPREVIEW = 67;

  private static final int LAYOUT_FRAGMENTLOGINNORMAL = 68;

  private static final int LAYOUT_FRAGMENTLOGOUTCHECKING = 69;

  private static final int LAYOUT_FRAGMENTLOTTERYDETAIL = 70;

  private static final int LAYOUT_FRAGMENTLOTTERYDRAW = 71;

  private static final int LAYOUT_FRAGMENTMANMADEAUTHFINISH = 72;

  private static final int LAYOUT_FRAGMENTMEGUARD = 73;

  private static final int LAYOUT_FRAGMENTMENEW = 74;

  private static final int LAYOUT_FRAGMENTMICINVITE = 75;

  private static final int LAYOUT_FRAGMENTSEARCHCITY = 76;

  private static final int LAYOUT_FRAGMENTSEARCHUSER = 77;

  private static final int LAYOUT_FRAGMENTSPLITROOMTASK = 78;

  private static final int LAYOUT_FRAGMENTSTICKERTEMPLATE = 79;

  private static final int LAYOUT_FRAGMENTSUGGESTFOLLOW = 80;

  private static final int LAYOUT_FRAGMENTVIPSEAT = 81;

  private static final int LAYOUT_FRAGMENTVOICE = 82;

  private static final int LAYOUT_FRAGMENTVOICETALK = 83;

  /**
   * Array-built binding, like index 23; the single-view path wraps its one root in a one-element
   * array before constructing it.
   */
  private static final int LAYOUT_GIFTTABVIEWPAGER = 84;

  private static final int LAYOUT_GRAPEHOMEFRAGMENT = 85;

  private static final int LAYOUT_GRAPEHOMETOOLBARLAYOUT = 86;

  private static final int LAYOUT_GRAPEHOTANCHORFRAGMENT = 87;

  private static final int LAYOUT_GRAPEHOTANCHORLISTITEM = 88;

  private static final int LAYOUT_GRAPEITEMMULTIPLAYERVIDEO = 89;

  private static final int LAYOUT_GUARDMELISTITEM = 90;

  private static final int LAYOUT_GUIDESEQUENCEVIEW = 91;

  private static final int LAYOUT_HOMEACTIVITY = 92;

  private static final int LAYOUT_HOMEFRAGMENT = 93;

  private static final int LAYOUT_HOMETOOLBARLAYOUT = 94;

  private static final int LAYOUT_HORIZONTALPADDINGLINE = 95;

  private static final int LAYOUT_HOTADLISTITEM = 96;

  private static final int LAYOUT_HOTANCHORFRAGMENT = 97;

  private static final int LAYOUT_HOTANCHORLISTITEM = 98;

  private static final int LAYOUT_HOTANCHORLISTTOPITEM = 99;

  /**
   * Index 100 closes the second block, because 99 / 50 = 1 in integer division.
   */
  private static final int LAYOUT_HOTRECANCHORVIEW = 100;

  /**
   * Index 101 opens the third block: 100 / 50 = 2.
   */
  private static final int LAYOUT_HOTTABLISTITEM = 101;

  private static final int LAYOUT_INCLUDEDRAWLOTTERY = 102;

  private static final int LAYOUT_INCLUDEFILTERBLUR = 103;

  private static final int LAYOUT_INCLUDELOTTERYPROGRESS = 104;

  private static final int LAYOUT_INCLUDELOTTERYTYPE1 = 105;

  private static final int LAYOUT_INCLUDELOTTERYTYPE2 = 106;

  private static final int LAYOUT_INCLUDESVGAHEADLAYOUT = 107;

  private static final int LAYOUT_INTERACTIONLOTTERYFRAGMENT = 108;

  private static final int LAYOUT_ITEMADANCHOR = 109;

  private static final int LAYOUT_ITEMBANNERLOTTERY = 110;

  private static final int LAYOUT_ITEMBLINDBOXDRAWGIFT = 111;

  private static final int LAYOUT_ITEMBLINDBOXGIFT = 112;

  private static final int LAYOUT_ITEMCHATGUARD = 113;

  private static final int LAYOUT_ITEMCHATROOMANCHOR = 114;

  private static final int LAYOUT_ITEMCHATROOMMANAGER = 115;

  private static final int LAYOUT_ITEMCHATROOMNOTICE = 116;

  private static final int LAYOUT_ITEMDRAWER = 117;

  private static final int LAYOUT_ITEMEMPTY = 118;

  private static final int LAYOUT_ITEMFRIEND = 119;

  private static final int LAYOUT_ITEMGIFT = 120;

  private static final int LAYOUT_ITEMGIFTANCHOR = 121;

  private static final int LAYOUT_ITEMGIFTPACKAGE = 122;

  private static final int LAYOUT_ITEMHOMEBANNER = 123;

  private static final int LAYOUT_ITEMLISTROAM = 124;

  private static final int LAYOUT_ITEMLIVEROOMMANAGER = 125;

  private static final int LAYOUT_ITEMLIVEROOMMANAGERHEAD = 126;

  private static final int LAYOUT_ITEMLOTTERY = 127;

  private static final int LAYOUT_ITEMLOTTERYLIST = 128;

  private static final int LAYOUT_ITEMLOTTERYMANAGER = 129;

  private static final int LAYOUT_ITEMMEFRAGMENT = 130;

  private static final int LAYOUT_ITEMMEGRAPEFRAGMENT = 131;

  /**
   * Registered for the item_message_red_give resource; the constant name drops "give", but the tag
   * string checked later is built from the resource name.
   */
  private static final int LAYOUT_ITEMMESSAGERED = 132;

  private static final int LAYOUT_ITEMMESSAGEREDGRAB = 133;

  private static final int LAYOUT_ITEMMESSAGEVIP = 134;

  private static final int LAYOUT_ITEMMULTIPLAYERVIDEO = 135;

  private static final int LAYOUT_ITEMPKCONTRI = 136;

  private static final int LAYOUT_ITEMRECOMMEND = 137;

  private static final int LAYOUT_ITEMRECYCLEMESSAGE = 138;

  private static final int LAYOUT_ITEMREDPACKETMEMBER = 139;

  private static final int LAYOUT_ITEMREDPACKETRANK = 140;

  private static final int LAYOUT_ITEMROOMFUNCTION = 141;

  private static final int LAYOUT_ITEMROOMMANAGER = 142;

  private static final int LAYOUT_ITEMSEARCH = 143;

  private static final int LAYOUT_ITEMSEARCHANCHOR = 144;

  private static final int LAYOUT_ITEMSETTINGMANAGER = 145;

  private static final int LAYOUT_ITEMSTICKERTEMPLATE = 146;

  private static final int LAYOUT_ITEMSUGGESTFOLLOW = 147;

  private static final int LAYOUT_ITEMTEXTIMAGE = 148;

  private static final int LAYOUT_ITEMUPPERWHEAT = 149;

  /**
   * Index 150 is the last with quotient 2, since 149 / 50 = 2.
   */
  private static final int LAYOUT_ITEMUPPERWHEATVOICE = 150;

  /**
   * Index 151 gives 150 / 50 = 3 and belongs to createBindingFor151To200.
   */
  private static final int LAYOUT_ITEMVIDEOANCHORVIEW = 151;

  private static final int LAYOUT_ITEMVIPSEAT = 152;

  private static final int LAYOUT_ITEMVIPUSER = 153;

  private static final int LAYOUT_ITEMVOICEROOM = 154;

  private static final int LAYOUT_LAYOUTACCOUNTLOGOUT = 155;

  private static final int LAYOUT_LAYOUTBANNERIN = 156;

  private static final int LAYOUT_LAYOUTBANNEROUT = 157;

  private static final int LAYOUT_LAYOUTBANNERROOMACT = 158;

  private static final int LAYOUT_LAYOUTBANNERROOMACTVOICE = 159;

  private static final int LAYOUT_LAYOUTBANNERSPLASH = 160;

  private static final int LAYOUT_LAYOUTGUARDADD = 161;

  private static final int LAYOUT_LAYOUTGUARDSTAR = 162;

  private static final int LAYOUT_LAYOUTGUARDUSER = 163;

  private static final int LAYOUT_LAYOUTINPUT = 164;

  /**
   * Third of the four array-built indexes; see also 23, 84 and 179.
   */
  private static final int LAYOUT_LAYOUTLOGINAGREE = 165;

  private static final int LAYOUT_LIVEBROADCASTFRAGMENT = 166;

  private static final int LAYOUT_LOCATIONLISTFRAGMENT = 167;

  /**
   * One index for a layout that has three tag variants, from the default folder and from the
   * zh-rTW and en qualified folders. The single R.layout id reaches this index, and the tag alone
   * picks one of three binding classes.
   */
  private static final int LAYOUT_LOGINMODULELAYOUT = 168;

  private static final int LAYOUT_LOTTERYCENTERITEM = 169;

  private static final int LAYOUT_LOTTERYRECORDITEM = 170;

  private static final int LAYOUT_LOTTERYRSTFRAGMENT = 171;

  private static final int LAYOUT_MAINFRAGMENT = 172;

  private static final int LAYOUT_MEFANSACTIVITY = 173;

  private static final int LAYOUT_MEFOLLOWACTIVITY = 174;

  private static final int LAYOUT_MEFOLLOWLISTITEM = 175;

  private static final int LAYOUT_MEGUARDLISTITEM = 176;

  private static final int LAYOUT_MOUNTSDF = 177;

  private static final int LAYOUT_MULTIPLAYLISTFRAGMENT = 178;

  /**
   * Fourth array-built index, alongside 23, 84 and 165.
   */
  private static final int LAYOUT_PACKAGEVIEWPAGER = 179;

  private static final int LAYOUT_PHONEBINDFRAGMENT = 180;

  private static final int LAYOUT_PKFOLLOWANCHORITEMLAYOUT = 181;

  private static final int LAYOUT_PKFOLLOWANCHORLAYOUT = 182;

  private static final int LAYOUT_PKINVITE = 183;

  private static final int LAYOUT_PKPUNISH = 184;

  private static final int LAYOUT_PKSUCCESS = 185;

  private static final int LAYOUT_PKUSERCONTRIBUTIONACTIVITY = 186;

  private static final int LAYOUT_PUBLICANCHORPREVIEWVIEW = 187;

  private static final int LAYOUT_PUSSYCATHOTANCHORLISTITEM = 188;

  private static final int LAYOUT_PUSSYCATITEMADANCHOR = 189;

  private static final int LAYOUT_PUSSYCATITEMMULTIPLAYERVIDEO = 190;

  private static final int LAYOUT_PUSSYCATITEMVOICEROOM = 191;

  private static final int LAYOUT_PUSSYCATOPENPLAYPOPUP = 192;

  private static final int LAYOUT_RECHARGELOTTERYFRAGMENT = 193;

  private static final int LAYOUT_RECOMMENDEDANCHORITEM = 194;

  private static final int LAYOUT_ROOMCARDDF = 195;

  private static final int LAYOUT_ROOMINPUTCHAT = 196;

  private static final int LAYOUT_ROOMTASKITEMLAYOUT = 197;

  private static final int LAYOUT_RVGUESTLAYOUT = 198;

  private static final int LAYOUT_SAMEITEMLIST = 199;

  /**
   * Index 200 still gives 199 / 50 = 3, so it stays in the fourth block.
   */
  private static final int LAYOUT_SELECTCHATITEMLIST = 200;

  /**
   * Index 201 gives 200 / 50 = 4, the first value of the last block.
   */
  private static final int LAYOUT_SENDGIFTLOTTERYFRAGMENT = 201;

  private static final int LAYOUT_SVGAANIMFRAGMENT = 202;

  private static final int LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT = 203;

  private static final int LAYOUT_USERCARDDF = 204;

  private static final int LAYOUT_USERCENTERACTIVITY = 205;

  private static final int LAYOUT_USERDETAILFRAGMENT = 206;

  private static final int LAYOUT_VIDEOFRAGMENT = 207;

  private static final int LAYOUT_VIEWHOMEBARRAGECONTROL = 208;

  private static final int LAYOUT_VIEWMODIFYSEXINFORMATION = 209;

  private static final int LAYOUT_VIEWREDACTIVEINPUT = 210;

  private static final int LAYOUT_VIEWROOMGIFTPANEL = 211;

  private static final int LAYOUT_VIEWSEARCHNORESULT = 212;

  private static final int LAYOUT_VIEWSUPERTUBEKIT = 213;

  private static final int LAYOUT_VIPDF = 214;

  private static final int LAYOUT_VOICEEMPTY = 215;

  private static final int LAYOUT_VOICELISTFRAGMENT = 216;

  private static final int LAYOUT_VOICEPASSWORDVERFY = 217;

  private static final int LAYOUT_VOICEPWVIEW = 218;

  private static final int LAYOUT_VOICETALK = 219;

  private static final int LAYOUT_WAISTHOMEFRAGMENT = 220;

  private static final int LAYOUT_WAISTHOMETOOLBARLAYOUT = 221;

  private static final int LAYOUT_WAISTHOTANCHORFRAGMENT = 222;

  private static final int LAYOUT_WATCHENDFRAGMENT = 223;

  private static final int LAYOUT_WATERDISCOVERYFRAGMENT = 224;

  private static final int LAYOUT_WATERHOMEFRAGMENT = 225;

  /**
   * Highest index. (226 - 1) / 50 = 4 selects the last block. A new layout numbered 227 to 250
   * would still reach case 4 of the dispatch, but 251 gives 250 / 50 = 5, which has no case and
   * ends in null.
   */
  private static final int LAYOUT_WATERHOTANCHORFRAGMENT = 226;

  /**
   * Maps R.layout id to local index. Its initial capacity of 226 equals the number of put calls
   * below. SparseIntArray keeps its keys sorted and finds them by binary search, without boxing
   * the int keys. A second put with the same R.layout key would replace the earlier index.
   */
  private static final SparseIntArray sparseLayoutIds = new SparseIntArray(226);

  static {
    // The static block runs once when the class is initialized, before any getDataBinder call can
    // read the table. The order of puts does not affect lookups, because SparseIntArray sorts
    // entries by key.
    sparseLayoutIds.put(R.layout.activity_chat_room_manager_list, LAYOUT_ACTIVITYCHATROOMMANAGERLIST);
    sparseLayoutIds.put(R.layout.activity_create_lottery, LAYOUT_ACTIVITYCREATELOTTERY);
    sparseLayoutIds.put(R.layout.activity_draw_lottery, LAYOUT_ACTIVITYDRAWLOTTERY);
    sparseLayoutIds.put(R.layout.activity_effect_setting, LAYOUT_ACTIVITYEFFECTSETTING);
    sparseLayoutIds.put(R.layout.activity_live_room_manager, LAYOUT_ACTIVITYLIVEROOMMANAGER);
    sparseLayoutIds.put(R.layout.activity_lottery_center, LAYOUT_ACTIVITYLOTTERYCENTER);
    sparseLayoutIds.put(R.layout.activity_lottery_info, LAYOUT_ACTIVITYLOTTERYINFO);
    sparseLayoutIds.put(R.layout.activity_lottery_list, LAYOUT_ACTIVITYLOTTERYLIST);
    sparseLayoutIds.put(R.layout.activity_lottery_record, LAYOUT_ACTIVITYLOTTERYRECORD);
    sparseLayoutIds.put(R.layout.activity_me_guard, LAYOUT_ACTIVITYMEGUARD);
    sparseLayoutIds.put(R.layout.activity_my_lottery_manager, LAYOUT_ACTIVITYMYLOTTERYMANAGER);
    sparseLayoutIds.put(R.layout.activity_recharge_new, LAYOUT_ACTIVITYRECHARGENEW);
    sparseLayoutIds.put(R.layout.activity_room_edit, LAYOUT_ACTIVITYROOMEDIT);
    sparseLayoutIds.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    sparseLayoutIds.put(R.layout.activity_security_privacy, LAYOUT_ACTIVITYSECURITYPRIVACY);
    sparseLayoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    sparseLayoutIds.put(R.layout.activity_user_hide_setting, LAYOUT_ACTIVITYUSERHIDESETTING);
    sparseLayoutIds.put(R.layout.activity_voice_room_setting, LAYOUT_ACTIVITYVOICEROOMSETTING);
    sparseLayoutIds.put(R.layout.anchor_detail_head_layout, LAYOUT_ANCHORDETAILHEADLAYOUT);
    sparseLayoutIds.put(R.layout.beauty_layout, LAYOUT_BEAUTYLAYOUT);
    sparseLayoutIds.put(R.layout.campaign_item_fragment, LAYOUT_CAMPAIGNITEMFRAGMENT);
    sparseLayoutIds.put(R.layout.chat_bottom_handle, LAYOUT_CHATBOTTOMHANDLE);
    sparseLayoutIds.put(R.layout.chat_room_anchor_view, LAYOUT_CHATROOMANCHORVIEW);
    sparseLayoutIds.put(R.layout.df_chat_room_set_time, LAYOUT_DFCHATROOMSETTIME);
    sparseLayoutIds.put(R.layout.df_open_play, LAYOUT_DFOPENPLAY);
    sparseLayoutIds.put(R.layout.dialog_blind_box, LAYOUT_DIALOGBLINDBOX);
    sparseLayoutIds.put(R.layout.dialog_blind_box_drawe, LAYOUT_DIALOGBLINDBOXDRAWE);
    sparseLayoutIds.put(R.layout.dialog_chat_room_notice, LAYOUT_DIALOGCHATROOMNOTICE);
    sparseLayoutIds.put(R.layout.dialog_free_up, LAYOUT_DIALOGFREEUP);
    sparseLayoutIds.put(R.layout.dialog_red_active, LAYOUT_DIALOGREDACTIVE);
    sparseLayoutIds.put(R.layout.dialog_red_packet_cover, LAYOUT_DIALOGREDPACKETCOVER);
    sparseLayoutIds.put(R.layout.dialog_red_packet_receive, LAYOUT_DIALOGREDPACKETRECEIVE);
    sparseLayoutIds.put(R.layout.dialog_room_tourist_tip, LAYOUT_DIALOGROOMTOURISTTIP);
    sparseLayoutIds.put(R.layout.dialog_room_wx_public_number, LAYOUT_DIALOGROOMWXPUBLICNUMBER);
    sparseLayoutIds.put(R.layout.dialog_splash_tip_df, LAYOUT_DIALOGSPLASHTIPDF);
    sparseLayoutIds.put(R.layout.dialog_tourist_bind_account, LAYOUT_DIALOGTOURISTBINDACCOUNT);
    sparseLayoutIds.put(R.layout.dialog_tourist_guide, LAYOUT_DIALOGTOURISTGUIDE);
    sparseLayoutIds.put(R.layout.dialog_upperwheat, LAYOUT_DIALOGUPPERWHEAT);
    sparseLayoutIds.put(R.layout.dialog_upperwheat_voice, LAYOUT_DIALOGUPPERWHEATVOICE);
    sparseLayoutIds.put(R.layout.dialog_voice_close_more, LAYOUT_DIALOGVOICECLOSEMORE);
    sparseLayoutIds.put(R.layout.dialog_voice_invite_audio, LAYOUT_DIALOGVOICEINVITEAUDIO);
    sparseLayoutIds.put(R.layout.dialog_voice_invite_enter, LAYOUT_DIALOGVOICEINVITEENTER);
    sparseLayoutIds.put(R.layout.dialog_voice_room_notice, LAYOUT_DIALOGVOICEROOMNOTICE);
    sparseLayoutIds.put(R.layout.discovery_fragment, LAYOUT_DISCOVERYFRAGMENT);
    sparseLayoutIds.put(R.layout.emoji_list_item, LAYOUT_EMOJILISTITEM);
    sparseLayoutIds.put(R.layout.emoji_panel_df, LAYOUT_EMOJIPANELDF);
    sparseLayoutIds.put(R.layout.find_rank_item, LAYOUT_FINDRANKITEM);
    sparseLayoutIds.put(R.layout.five_hundred_lottery_fragment, LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT);
    sparseLayoutIds.put(R.layout.follow_anchor_fragment, LAYOUT_FOLLOWANCHORFRAGMENT);
    sparseLayoutIds.put(R.layout.follow_anchor_list_item, LAYOUT_FOLLOWANCHORLISTITEM);
    sparseLayoutIds.put(R.layout.follow_fragment, LAYOUT_FOLLOWFRAGMENT);
    sparseLayoutIds.put(R.layout.fragment_account_logout, LAYOUT_FRAGMENTACCOUNTLOGOUT);
    sparseLayoutIds.put(R.layout.fragment_account_safe, LAYOUT_FRAGMENTACCOUNTSAFE);
    sparseLayoutIds.put(R.layout.fragment_audience, LAYOUT_FRAGMENTAUDIENCE);
    sparseLayoutIds.put(R.layout.fragment_confirm_dialog, LAYOUT_FRAGMENTCONFIRMDIALOG);
    sparseLayoutIds.put(R.layout.fragment_edit_password, LAYOUT_FRAGMENTEDITPASSWORD);
    sparseLayoutIds.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    sparseLayoutIds.put(R.layout.fragment_end_live_new, LAYOUT_FRAGMENTENDLIVENEW);
    sparseLayoutIds.put(R.layout.fragment_exit_follow, LAYOUT_FRAGMENTEXITFOLLOW);
    sparseLayoutIds.put(R.layout.fragment_filter_setting, LAYOUT_FRAGMENTFILTERSETTING);
    sparseLayoutIds.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    sparseLayoutIds.put(R.layout.fragment_grape_discovery, LAYOUT_FRAGMENTGRAPEDISCOVERY);
    sparseLayoutIds.put(R.layout.fragment_grape_me, LAYOUT_FRAGMENTGRAPEME);
    sparseLayoutIds.put(R.layout.fragment_guard_me, LAYOUT_FRAGMENTGUARDME);
    sparseLayoutIds.put(R.layout.fragment_home_message, LAYOUT_FRAGMENTHOMEMESSAGE);
    sparseLayoutIds.put(R.layout.fragment_join_lottery, LAYOUT_FRAGMENTJOINLOTTERY);
    sparseLayoutIds.put(R.layout.fragment_live_preview, LAYOUT_FRAGMENTLIVEPREVIEW);
    sparseLayoutIds.put(R.layout.fragment_login_normal, LAYOUT_FRAGMENTLOGINNORMAL);
    sparseLayoutIds.put(R.layout.fragment_logout_checking, LAYOUT_FRAGMENTLOGOUTCHECKING);
    sparseLayoutIds.put(R.layout.fragment_lottery_detail, LAYOUT_FRAGMENTLOTTERYDETAIL);
    sparseLayoutIds.put(R.layout.fragment_lottery_draw, LAYOUT_FRAGMENTLOTTERYDRAW);
    sparseLayoutIds.put(R.layout.fragment_man_made_auth_finish, LAYOUT_FRAGMENTMANMADEAUTHFINISH);
    sparseLayoutIds.put(R.layout.fragment_me_guard, LAYOUT_FRAGMENTMEGUARD);
    sparseLayoutIds.put(R.layout.fragment_me_new, LAYOUT_FRAGMENTMENEW);
    sparseLayoutIds.put(R.layout.fragment_mic_invite, LAYOUT_FRAGMENTMICINVITE);
    sparseLayoutIds.put(R.layout.fragment_search_city, LAYOUT_FRAGMENTSEARCHCITY);
    sparseLayoutIds.put(R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    sparseLayoutIds.put(R.layout.fragment_split_room_task, LAYOUT_FRAGMENTSPLITROOMTASK);
    sparseLayoutIds.put(R.layout.fragment_sticker_template, LAYOUT_FRAGMENTSTICKERTEMPLATE);
    sparseLayoutIds.put(R.layout.fragment_suggest_follow, LAYOUT_FRAGMENTSUGGESTFOLLOW);
    sparseLayoutIds.put(R.layout.fragment_vip_seat, LAYOUT_FRAGMENTVIPSEAT);
    sparseLayoutIds.put(R.layout.fragment_voice, LAYOUT_FRAGMENTVOICE);
    sparseLayoutIds.put(R.layout.fragment_voice_talk, LAYOUT_FRAGMENTVOICETALK);
    sparseLayoutIds.put(R.layout.gift_tab_viewpager, LAYOUT_GIFTTABVIEWPAGER);
    sparseLayoutIds.put(R.layout.grape_home_fragment, LAYOUT_GRAPEHOMEFRAGMENT);
    sparseLayoutIds.put(R.layout.grape_home_toolbar_layout, LAYOUT_GRAPEHOMETOOLBARLAYOUT);
    sparseLayoutIds.put(R.layout.grape_hot_anchor_fragment, LAYOUT_GRAPEHOTANCHORFRAGMENT);
    sparseLayoutIds.put(R.layout.grape_hot_anchor_list_item, LAYOUT_GRAPEHOTANCHORLISTITEM);
    sparseLayoutIds.put(R.layout.grape_item_multiplayer_video, LAYOUT_GRAPEITEMMULTIPLAYERVIDEO);
    sparseLayoutIds.put(R.layout.guard_me_list_item, LAYOUT_GUARDMELISTITEM);
    sparseLayoutIds.put(R.layout.guide_sequence_view, LAYOUT_GUIDESEQUENCEVIEW);
    sparseLayoutIds.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    sparseLayoutIds.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    sparseLayoutIds.put(R.layout.home_toolbar_layout, LAYOUT_HOMETOOLBARLAYOUT);
    sparseLayoutIds.put(R.layout.horizontal_padding_line, LAYOUT_HORIZONTALPADDINGLINE);
    sparseLayoutIds.put(R.layout.hot_ad_list_item, LAYOUT_HOTADLISTITEM);
    sparseLayoutIds.put(R.layout.hot_anchor_fragment, LAYOUT_HOTANCHORFRAGMENT);
    sparseLayoutIds.put(R.layout.hot_anchor_list_item, LAYOUT_HOTANCHORLISTITEM);
    sparseLayoutIds.put(R.layout.hot_anchor_list_top_item, LAYOUT_HOTANCHORLISTTOPITEM);
    sparseLayoutIds.put(R.layout.hot_rec_anchor_view, LAYOUT_HOTRECANCHORVIEW);
    sparseLayoutIds.put(R.layout.hot_tab_list_item, LAYOUT_HOTTABLISTITEM);
    sparseLayoutIds.put(R.layout.include_draw_lottery, LAYOUT_INCLUDEDRAWLOTTERY);
    sparseLayoutIds.put(R.layout.include_filter_blur, LAYOUT_INCLUDEFILTERBLUR);
    sparseLayoutIds.put(R.layout.include_lottery_progress, LAYOUT_INCLUDELOTTERYPROGRESS);
    sparseLayoutIds.put(R.layout.include_lottery_type1, LAYOUT_INCLUDELOTTERYTYPE1);
    sparseLayoutIds.put(R.layout.include_lottery_type2, LAYOUT_INCLUDELOTTERYTYPE2);
    sparseLayoutIds.put(R.layout.include_svga_head_layout, LAYOUT_INCLUDESVGAHEADLAYOUT);
    sparseLayoutIds.put(R.layout.interaction_lottery_fragment, LAYOUT_INTERACTIONLOTTERYFRAGMENT);
    sparseLayoutIds.put(R.layout.item_ad_anchor, LAYOUT_ITEMADANCHOR);
    sparseLayoutIds.put(R.layout.item_banner_lottery, LAYOUT_ITEMBANNERLOTTERY);
    sparseLayoutIds.put(R.layout.item_blind_box_draw_gift, LAYOUT_ITEMBLINDBOXDRAWGIFT);
    sparseLayoutIds.put(R.layout.item_blind_box_gift, LAYOUT_ITEMBLINDBOXGIFT);
    sparseLayoutIds.put(R.layout.item_chat_guard, LAYOUT_ITEMCHATGUARD);
    sparseLayoutIds.put(R.layout.item_chat_room_anchor, LAYOUT_ITEMCHATROOMANCHOR);
    sparseLayoutIds.put(R.layout.item_chat_room_manager, LAYOUT_ITEMCHATROOMMANAGER);
    sparseLayoutIds.put(R.layout.item_chat_room_notice, LAYOUT_ITEMCHATROOMNOTICE);
    sparseLayoutIds.put(R.layout.item_drawer, LAYOUT_ITEMDRAWER);
    sparseLayoutIds.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    sparseLayoutIds.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
    sparseLayoutIds.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    sparseLayoutIds.put(R.layout.item_gift_anchor, LAYOUT_ITEMGIFTANCHOR);
    sparseLayoutIds.put(R.layout.item_gift_package, LAYOUT_ITEMGIFTPACKAGE);
    sparseLayoutIds.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    sparseLayoutIds.put(R.layout.item_list_roam, LAYOUT_ITEMLISTROAM);
    sparseLayoutIds.put(R.layout.item_live_room_manager, LAYOUT_ITEMLIVEROOMMANAGER);
    sparseLayoutIds.put(R.layout.item_live_room_manager_head, LAYOUT_ITEMLIVEROOMMANAGERHEAD);
    sparseLayoutIds.put(R.layout.item_lottery, LAYOUT_ITEMLOTTERY);
    sparseLayoutIds.put(R.layout.item_lottery_list, LAYOUT_ITEMLOTTERYLIST);
    sparseLayoutIds.put(R.layout.item_lottery_manager, LAYOUT_ITEMLOTTERYMANAGER);
    sparseLayoutIds.put(R.layout.item_me_fragment, LAYOUT_ITEMMEFRAGMENT);
    sparseLayoutIds.put(R.layout.item_me_grape_fragment, LAYOUT_ITEMMEGRAPEFRAGMENT);
    // The key is R.layout.item_message_red_give and the value is LAYOUT_ITEMMESSAGERED (132), so
    // the constant and the resource name differ here.
    sparseLayoutIds.put(R.layout.item_message_red_give, LAYOUT_ITEMMESSAGERED);
    sparseLayoutIds.put(R.layout.item_message_red_grab, LAYOUT_ITEMMESSAGEREDGRAB);
    sparseLayoutIds.put(R.layout.item_message_vip, LAYOUT_ITEMMESSAGEVIP);
    sparseLayoutIds.put(R.layout.item_multiplayer_video, LAYOUT_ITEMMULTIPLAYERVIDEO);
    sparseLayoutIds.put(R.layout.item_pk_contri, LAYOUT_ITEMPKCONTRI);
    sparseLayoutIds.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    sparseLayoutIds.put(R.layout.item_recycle_message, LAYOUT_ITEMRECYCLEMESSAGE);
    sparseLayoutIds.put(R.layout.item_red_packet_member, LAYOUT_ITEMREDPACKETMEMBER);
    sparseLayoutIds.put(R.layout.item_red_packet_rank, LAYOUT_ITEMREDPACKETRANK);
    sparseLayoutIds.put(R.layout.item_room_function, LAYOUT_ITEMROOMFUNCTION);
    sparseLayoutIds.put(R.layout.item_room_manager, LAYOUT_ITEMROOMMANAGER);
    sparseLayoutIds.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    sparseLayoutIds.put(R.layout.item_search_anchor, LAYOUT_ITEMSEARCHANCHOR);
    sparseLayoutIds.put(R.layout.item_setting_manager, LAYOUT_ITEMSETTINGMANAGER);
    sparseLayoutIds.put(R.layout.item_sticker_template, LAYOUT_ITEMSTICKERTEMPLATE);
    sparseLayoutIds.put(R.layout.item_suggest_follow, LAYOUT_ITEMSUGGESTFOLLOW);
    sparseLayoutIds.put(R.layout.item_text_image, LAYOUT_ITEMTEXTIMAGE);
    sparseLayoutIds.put(R.layout.item_upper_wheat, LAYOUT_ITEMUPPERWHEAT);
    sparseLayoutIds.put(R.layout.item_upper_wheat_voice, LAYOUT_ITEMUPPERWHEATVOICE);
    sparseLayoutIds.put(R.layout.item_video_anchor_view, LAYOUT_ITEMVIDEOANCHORVIEW);
    sparseLayoutIds.put(R.layout.item_vip_seat, LAYOUT_ITEMVIPSEAT);
    sparseLayoutIds.put(R.layout.item_vip_user, LAYOUT_ITEMVIPUSER);
    sparseLayoutIds.put(R.layout.item_voice_room, LAYOUT_ITEMVOICEROOM);
    sparseLayoutIds.put(R.layout.layout_account_logout, LAYOUT_LAYOUTACCOUNTLOGOUT);
    sparseLayoutIds.put(R.layout.layout_banner_in, LAYOUT_LAYOUTBANNERIN);
    sparseLayoutIds.put(R.layout.layout_banner_out, LAYOUT_LAYOUTBANNEROUT);
    sparseLayoutIds.put(R.layout.layout_banner_room_act, LAYOUT_LAYOUTBANNERROOMACT);
    sparseLayoutIds.put(R.layout.layout_banner_room_act_voice, LAYOUT_LAYOUTBANNERROOMACTVOICE);
    sparseLayoutIds.put(R.layout.layout_banner_splash, LAYOUT_LAYOUTBANNERSPLASH);
    sparseLayoutIds.put(R.layout.layout_guard_add, LAYOUT_LAYOUTGUARDADD);
    sparseLayoutIds.put(R.layout.layout_guard_star, LAYOUT_LAYOUTGUARDSTAR);
    sparseLayoutIds.put(R.layout.layout_guard_user, LAYOUT_LAYOUTGUARDUSER);
    sparseLayoutIds.put(R.layout.layout_input, LAYOUT_LAYOUTINPUT);
    sparseLayoutIds.put(R.layout.layout_login_agree, LAYOUT_LAYOUTLOGINAGREE);
    sparseLayoutIds.put(R.layout.live_broadcast_fragment, LAYOUT_LIVEBROADCASTFRAGMENT);
    sparseLayoutIds.put(R.layout.location_list_fragment, LAYOUT_LOCATIONLISTFRAGMENT);
    // login_module_layout has three folder variants but only one R.layout id, so a single put
    // covers all three; the variants are told apart later only by the view tag.
    sparseLayoutIds.put(R.layout.login_module_layout, LAYOUT_LOGINMODULELAYOUT);
    sparseLayoutIds.put(R.layout.lottery_center_item, LAYOUT_LOTTERYCENTERITEM);
    sparseLayoutIds.put(R.layout.lottery_record_item, LAYOUT_LOTTERYRECORDITEM);
    sparseLayoutIds.put(R.layout.lottery_rst_fragment, LAYOUT_LOTTERYRSTFRAGMENT);
    sparseLayoutIds.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    sparseLayoutIds.put(R.layout.me_fans_activity, LAYOUT_MEFANSACTIVITY);
    sparseLayoutIds.put(R.layout.me_follow_activity, LAYOUT_MEFOLLOWACTIVITY);
    sparseLayoutIds.put(R.layout.me_follow_list_item, LAYOUT_MEFOLLOWLISTITEM);
    sparseLayoutIds.put(R.layout.me_guard_list_item, LAYOUT_MEGUARDLISTITEM);
    sparseLayoutIds.put(R.layout.mounts_df, LAYOUT_MOUNTSDF);
    sparseLayoutIds.put(R.layout.multiplay_list_fragment, LAYOUT_MULTIPLAYLISTFRAGMENT);
    sparseLayoutIds.put(R.layout.package_viewpager, LAYOUT_PACKAGEVIEWPAGER);
    sparseLayoutIds.put(R.layout.phone_bind_fragment, LAYOUT_PHONEBINDFRAGMENT);
    sparseLayoutIds.put(R.layout.pk_follow_anchor_item_layout, LAYOUT_PKFOLLOWANCHORITEMLAYOUT);
    sparseLayoutIds.put(R.layout.pk_follow_anchor_layout, LAYOUT_PKFOLLOWANCHORLAYOUT);
    sparseLayoutIds.put(R.layout.pk_invite, LAYOUT_PKINVITE);
    sparseLayoutIds.put(R.layout.pk_punish, LAYOUT_PKPUNISH);
    sparseLayoutIds.put(R.layout.pk_success, LAYOUT_PKSUCCESS);
    sparseLayoutIds.put(R.layout.pk_user_contribution_activity, LAYOUT_PKUSERCONTRIBUTIONACTIVITY);
    sparseLayoutIds.put(R.layout.public_anchor_preview_view, LAYOUT_PUBLICANCHORPREVIEWVIEW);
    sparseLayoutIds.put(R.layout.pussycat_hot_anchor_list_item, LAYOUT_PUSSYCATHOTANCHORLISTITEM);
    sparseLayoutIds.put(R.layout.pussycat_item_ad_anchor, LAYOUT_PUSSYCATITEMADANCHOR);
    sparseLayoutIds.put(R.layout.pussycat_item_multiplayer_video, LAYOUT_PUSSYCATITEMMULTIPLAYERVIDEO);
    sparseLayoutIds.put(R.layout.pussycat_item_voice_room, LAYOUT_PUSSYCATITEMVOICEROOM);
    sparseLayoutIds.put(R.layout.pussycat_open_play_popup, LAYOUT_PUSSYCATOPENPLAYPOPUP);
    sparseLayoutIds.put(R.layout.recharge_lottery_fragment, LAYOUT_RECHARGELOTTERYFRAGMENT);
    sparseLayoutIds.put(R.layout.recommended_anchor_item, LAYOUT_RECOMMENDEDANCHORITEM);
    sparseLayoutIds.put(R.layout.room_card_df, LAYOUT_ROOMCARDDF);
    sparseLayoutIds.put(R.layout.room_input_chat, LAYOUT_ROOMINPUTCHAT);
    sparseLayoutIds.put(R.layout.room_task_item_layout, LAYOUT_ROOMTASKITEMLAYOUT);
    sparseLayoutIds.put(R.layout.rv_guest_layout, LAYOUT_RVGUESTLAYOUT);
    sparseLayoutIds.put(R.layout.same_item_list, LAYOUT_SAMEITEMLIST);
    sparseLayoutIds.put(R.layout.select_chat_item_list, LAYOUT_SELECTCHATITEMLIST);
    sparseLayoutIds.put(R.layout.send_gift_lottery_fragment, LAYOUT_SENDGIFTLOTTERYFRAGMENT);
    sparseLayoutIds.put(R.layout.svga_anim_fragment, LAYOUT_SVGAANIMFRAGMENT);
    sparseLayoutIds.put(R.layout.svga_anim_fragment_video_chat, LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT);
    sparseLayoutIds.put(R.layout.user_card_df, LAYOUT_USERCARDDF);
    sparseLayoutIds.put(R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    sparseLayoutIds.put(R.layout.user_detail_fragment, LAYOUT_USERDETAILFRAGMENT);
    sparseLayoutIds.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    sparseLayoutIds.put(R.layout.view_home_barrage_control, LAYOUT_VIEWHOMEBARRAGECONTROL);
    sparseLayoutIds.put(R.layout.view_modify_sex_information, LAYOUT_VIEWMODIFYSEXINFORMATION);
    sparseLayoutIds.put(R.layout.view_red_active_input, LAYOUT_VIEWREDACTIVEINPUT);
    sparseLayoutIds.put(R.layout.view_room_gift_panel, LAYOUT_VIEWROOMGIFTPANEL);
    sparseLayoutIds.put(R.layout.view_search_no_result, LAYOUT_VIEWSEARCHNORESULT);
    sparseLayoutIds.put(R.layout.view_supertube_kit, LAYOUT_VIEWSUPERTUBEKIT);
    sparseLayoutIds.put(R.layout.vip_df, LAYOUT_VIPDF);
    sparseLayoutIds.put(R.layout.voice_empty, LAYOUT_VOICEEMPTY);
    sparseLayoutIds.put(R.layout.voice_list_fragment, LAYOUT_VOICELISTFRAGMENT);
    sparseLayoutIds.put(R.layout.voice_password_verfy, LAYOUT_VOICEPASSWORDVERFY);
    sparseLayoutIds.put(R.layout.voice_pw_view, LAYOUT_VOICEPWVIEW);
    sparseLayoutIds.put(R.layout.voice_talk, LAYOUT_VOICETALK);
    sparseLayoutIds.put(R.layout.waist_home_fragment, LAYOUT_WAISTHOMEFRAGMENT);
    sparseLayoutIds.put(R.layout.waist_home_toolbar_layout, LAYOUT_WAISTHOMETOOLBARLAYOUT);
    sparseLayoutIds.put(R.layout.waist_hot_anchor_fragment, LAYOUT_WAISTHOTANCHORFRAGMENT);
    sparseLayoutIds.put(R.layout.watch_end_fragment, LAYOUT_WATCHENDFRAGMENT);
    sparseLayoutIds.put(R.layout.water_discovery_fragment, LAYOUT_WATERDISCOVERYFRAGMENT);
    sparseLayoutIds.put(R.layout.water_home_fragment, LAYOUT_WATERHOMEFRAGMENT);
    // Last of 226 puts, matching both the capacity given above and the highest local constant.
    sparseLayoutIds.put(R.layout.water_hot_anchor_fragment, LAYOUT_WATERHOTANCHORFRAGMENT);
  }

  /**
   * Serves local indexes 1 through 50, the values for which (index - 1) / 50 is 0. Each case
   * accepts exactly one tag: "layout/", then the resource name, then "_0". The tag is compared
   * with String.equals, so a tag that is not a String simply fails the match. A mismatch throws
   * IllegalArgumentException naming the layout and the received tag. An index with no case here
   * falls through to return null.
   */
  private final ViewDataBinding createBindingFor1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Only the local index is switched on; the R.layout id passed to getDataBinder is never seen
    // here, so sparseLayoutIds is the sole link between the two numbers.
    switch(localizedLayoutId) {
      // Index 1 is the lowest local value, and (1 - 1) / 50 = 0 sends it here. Only the exact tag
      // layout/activity_chat_room_manager_list_0 yields a RoomManagerBinding, a different class
      // from the RoomManageBindingImpl built for room_card_df at index 195.
      case  LAYOUT_ACTIVITYCHATROOMMANAGERLIST: {
        if ("layout/activity_chat_room_manager_list_0".equals(tag)) {
          return new RoomManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room_manager_list is invalid. Received: " + tag);
      }
      // Index 2 builds SingleFrameBindingImpl2. Its near namesake SingleFrameBindingImpl belongs
      // to activity_security_privacy at index 15, so swapping the two constructors would pair each
      // layout with the other's class.
      case  LAYOUT_ACTIVITYCREATELOTTERY: {
        if ("layout/activity_create_lottery_0".equals(tag)) {
          return new SingleFrameBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_lottery is invalid. Received: " + tag);
      }
      // GiftPanelBinding2 is one of three similarly named classes in this mapper; GiftPanelBinding
      // serves dialog_blind_box at index 26 and GiftPanelBindingImpl serves view_room_gift_panel
      // at index 211.
      case  LAYOUT_ACTIVITYDRAWLOTTERY: {
        if ("layout/activity_draw_lottery_0".equals(tag)) {
          return new GiftPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draw_lottery is invalid. Received: " + tag);
      }
      // Index 4. When the layoutId maps here but the view carries some other layout's tag, equals
      // fails and the exception message shows the tag actually found, which makes a mismatched
      // layoutId and view visible.
      case  LAYOUT_ACTIVITYEFFECTSETTING: {
        if ("layout/activity_effect_setting_0".equals(tag)) {
          return new ActivityEffectSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_effect_setting is invalid. Received: " + tag);
      }
      // Index 5 is reached only after sparseLayoutIds has turned
      // R.layout.activity_live_room_manager into 5; the tag must then read
      // layout/activity_live_room_manager_0.
      case  LAYOUT_ACTIVITYLIVEROOMMANAGER: {
        if ("layout/activity_live_room_manager_0".equals(tag)) {
          return new ActivityLiveRoomManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room_manager is invalid. Received: " + tag);
      }
      // activity_lottery_center is served by LotteryCenterItemBinding; LotteryCenterBinding (index
      // 62) and LotteryCenterBinding2 (index 169) are separate classes tied to other layouts.
      case  LAYOUT_ACTIVITYLOTTERYCENTER: {
        if ("layout/activity_lottery_center_0".equals(tag)) {
          return new LotteryCenterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_center is invalid. Received: " + tag);
      }
      // Index 7. getDataBinder has already rejected a null tag, so the concatenation in this
      // message always reports a non-null value.
      case  LAYOUT_ACTIVITYLOTTERYINFO: {
        if ("layout/activity_lottery_info_0".equals(tag)) {
          return new ActivityLotteryInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_info is invalid. Received: " + tag);
      }
      // Index 8, activity_lottery_list, builds LotteryLayoutBinding from the component and the
      // single root view.
      case  LAYOUT_ACTIVITYLOTTERYLIST: {
        if ("layout/activity_lottery_list_0".equals(tag)) {
          return new LotteryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_list is invalid. Received: " + tag);
      }
      // Index 9. ActivityLotteryRecordBinding here is a different class from LotteryRecordBinding,
      // which serves lottery_record_item at index 170.
      case  LAYOUT_ACTIVITYLOTTERYRECORD: {
        if ("layout/activity_lottery_record_0".equals(tag)) {
          return new ActivityLotteryRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_record is invalid. Received: " + tag);
      }
      // Index 10 builds ActivityMeGuardBinding, while fragment_me_guard at index 73 and
      // me_guard_list_item at index 176 use other classes despite the shared words in their names.
      case  LAYOUT_ACTIVITYMEGUARD: {
        if ("layout/activity_me_guard_0".equals(tag)) {
          return new ActivityMeGuardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_guard is invalid. Received: " + tag);
      }
      // Index 11, activity_my_lottery_manager. Its tag differs from the item_lottery_manager tag
      // at index 129, so each view can reach only its own binding.
      case  LAYOUT_ACTIVITYMYLOTTERYMANAGER: {
        if ("layout/activity_my_lottery_manager_0".equals(tag)) {
          return new ActivityMyLotteryManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_lottery_manager is invalid. Received: " + tag);
      }
      // Index 12, activity_recharge_new, builds UserProfileBindingImpl; UserProfileBinding,
      // without the Impl suffix, is built for fragment_grape_me at index 63.
      case  LAYOUT_ACTIVITYRECHARGENEW: {
        if ("layout/activity_recharge_new_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_new is invalid. Received: " + tag);
      }
      // Index 13: (13 - 1) / 50 = 0 keeps activity_room_edit in this first block, with
      // ActivityRoomEditBinding.
      case  LAYOUT_ACTIVITYROOMEDIT: {
        if ("layout/activity_room_edit_0".equals(tag)) {
          return new ActivityRoomEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
      }
      // Index 14 builds RoomInfoBindingImpl. Three room-setting classes are easy to confuse:
      // RoomSettingsBindingImpl goes with activity_setting at 16 and RoomSettingBindingImpl with
      // activity_voice_room_setting at 18.
      case  LAYOUT_ACTIVITYROOMSETTING: {
        if ("layout/activity_room_setting_0".equals(tag)) {
          return new RoomInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
      }
      // Index 15 uses SingleFrameBindingImpl, the counterpart of the Impl2 class built at index 2.
      case  LAYOUT_ACTIVITYSECURITYPRIVACY: {
        if ("layout/activity_security_privacy_0".equals(tag)) {
          return new SingleFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_privacy is invalid. Received: " + tag);
      }
      // Index 16, activity_setting, takes the plural RoomSettingsBindingImpl.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new RoomSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Index 17, activity_user_hide_setting, builds SwitchSettingsBindingImpl.
      case  LAYOUT_ACTIVITYUSERHIDESETTING: {
        if ("layout/activity_user_hide_setting_0".equals(tag)) {
          return new SwitchSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_hide_setting is invalid. Received: " + tag);
      }
      // Index 18, activity_voice_room_setting, takes the singular RoomSettingBindingImpl.
      case  LAYOUT_ACTIVITYVOICEROOMSETTING: {
        if ("layout/activity_voice_room_setting_0".equals(tag)) {
          return new RoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_room_setting is invalid. Received: " + tag);
      }
      // Index 19 builds AnchorItemBindingImpl, the first of four anchor-item classes;
      // AnchorItemBindingImpl2 is at 88, AnchorItemBindingImpl3 at 199 and AnchorItemBinding4 at
      // 223.
      case  LAYOUT_ANCHORDETAILHEADLAYOUT: {
        if ("layout/anchor_detail_head_layout_0".equals(tag)) {
          return new AnchorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_detail_head_layout is invalid. Received: " + tag);
      }
      // Index 20, beauty_layout, maps to BeautyFilterSettingBindingImpl, whereas
      // fragment_filter_setting at index 60 uses LiveVideoBinding.
      case  LAYOUT_BEAUTYLAYOUT: {
        if ("layout/beauty_layout_0".equals(tag)) {
          return new BeautyFilterSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
      }
      // Index 21. The tag must end in exactly _0; any other suffix on campaign_item_fragment fails
      // equals and throws.
      case  LAYOUT_CAMPAIGNITEMFRAGMENT: {
        if ("layout/campaign_item_fragment_0".equals(tag)) {
          return new CampaignItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_item_fragment is invalid. Received: " + tag);
      }
      // Index 22, chat_bottom_handle, builds UserInfoPanelBindingImpl.
      case  LAYOUT_CHATBOTTOMHANDLE: {
        if ("layout/chat_bottom_handle_0".equals(tag)) {
          return new UserInfoPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_handle is invalid. Received: " + tag);
      }
      // Index 23. TimeSelectorBinding takes an array of root views, so the single root is wrapped
      // in a one-element array here. The View[] overload of getDataBinder has its own case for
      // this layout that passes the caller's array on unchanged.
      case  LAYOUT_CHATROOMANCHORVIEW: {
        if ("layout/chat_room_anchor_view_0".equals(tag)) {
          return new TimeSelectorBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
      }
      // Index 24, df_chat_room_set_time, yields RoomTimeSettingBinding.
      case  LAYOUT_DFCHATROOMSETTIME: {
        if ("layout/df_chat_room_set_time_0".equals(tag)) {
          return new RoomTimeSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for df_chat_room_set_time is invalid. Received: " + tag);
      }
      // Index 25 builds TypeSelectBinding; TypeSelectBindingImpl is a separate class used for
      // pussycat_open_play_popup at index 192.
      case  LAYOUT_DFOPENPLAY: {
        if ("layout/df_open_play_0".equals(tag)) {
          return new TypeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for df_open_play is invalid. Received: " + tag);
      }
      // Index 26, dialog_blind_box, uses GiftPanelBinding; indexes 3 and 211 hold the other two
      // gift-panel classes.
      case  LAYOUT_DIALOGBLINDBOX: {
        if ("layout/dialog_blind_box_0".equals(tag)) {
          return new GiftPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box is invalid. Received: " + tag);
      }
      // Index 27. The tag must spell dialog_blind_box_drawe exactly as the resource is named, and
      // it yields MessageDialogBinding.
      case  LAYOUT_DIALOGBLINDBOXDRAWE: {
        if ("layout/dialog_blind_box_drawe_0".equals(tag)) {
          return new MessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_drawe is invalid. Received: " + tag);
      }
      // Index 28 builds RoomNoticeBinding, while dialog_voice_room_notice at 43 and
      // item_chat_room_notice at 116 have their own classes.
      case  LAYOUT_DIALOGCHATROOMNOTICE: {
        if ("layout/dialog_chat_room_notice_0".equals(tag)) {
          return new RoomNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_room_notice is invalid. Received: " + tag);
      }
      // Index 29, dialog_free_up, builds CloseDialogBinding.
      case  LAYOUT_DIALOGFREEUP: {
        if ("layout/dialog_free_up_0".equals(tag)) {
          return new CloseDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_up is invalid. Received: " + tag);
      }
      // Index 30 builds DialogRedActiveBinding2; view_red_active_input at 210 is a separate layout
      // served by InputBarBindingImpl.
      case  LAYOUT_DIALOGREDACTIVE: {
        if ("layout/dialog_red_active_0".equals(tag)) {
          return new DialogRedActiveBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_active is invalid. Received: " + tag);
      }
      // Index 31, with (31 - 1) / 50 = 0, builds DialogRedPacketCoverBinding.
      case  LAYOUT_DIALOGREDPACKETCOVER: {
        if ("layout/dialog_red_packet_cover_0".equals(tag)) {
          return new DialogRedPacketCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_cover is invalid. Received: " + tag);
      }
      // Index 32 builds DialogRedPacketReceiveBinding; the red-packet list items at 139 and 140
      // are handled in the third block.
      case  LAYOUT_DIALOGREDPACKETRECEIVE: {
        if ("layout/dialog_red_packet_receive_0".equals(tag)) {
          return new DialogRedPacketReceiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_receive is invalid. Received: " + tag);
      }
      // Index 33, dialog_room_tourist_tip; dialog_tourist_bind_account (36) and
      // dialog_tourist_guide (37) each need their own tag.
      case  LAYOUT_DIALOGROOMTOURISTTIP: {
        if ("layout/dialog_room_tourist_tip_0".equals(tag)) {
          return new DialogRoomTouristTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_tourist_tip is invalid. Received: " + tag);
      }
      // Index 34. The tag must equal layout/dialog_room_wx_public_number_0 character for
      // character.
      case  LAYOUT_DIALOGROOMWXPUBLICNUMBER: {
        if ("layout/dialog_room_wx_public_number_0".equals(tag)) {
          return new DialogRoomWxPublicNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_wx_public_number is invalid. Received: " + tag);
      }
      // Index 35, dialog_splash_tip_df; layout_banner_splash at 160 is a different layout in the
      // fourth block.
      case  LAYOUT_DIALOGSPLASHTIPDF: {
        if ("layout/dialog_splash_tip_df_0".equals(tag)) {
          return new DialogSplashTipDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_tip_df is invalid. Received: " + tag);
      }
      // Index 36 builds DialogTouristBindAccountBinding.
      case  LAYOUT_DIALOGTOURISTBINDACCOUNT: {
        if ("layout/dialog_tourist_bind_account_0".equals(tag)) {
          return new DialogTouristBindAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_bind_account is invalid. Received: " + tag);
      }
      // Index 37 builds DialogTouristGuideBinding.
      case  LAYOUT_DIALOGTOURISTGUIDE: {
        if ("layout/dialog_tourist_guide_0".equals(tag)) {
          return new DialogTouristGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_guide is invalid. Received: " + tag);
      }
      // Index 38, dialog_upperwheat. Its voice variant at 39 needs its own tag and class, so
      // neither tag is accepted by the other case.
      case  LAYOUT_DIALOGUPPERWHEAT: {
        if ("layout/dialog_upperwheat_0".equals(tag)) {
          return new DialogUpperwheatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat is invalid. Received: " + tag);
      }
      // Index 39, dialog_upperwheat_voice, yields DialogUpperwheatVoiceBinding.
      case  LAYOUT_DIALOGUPPERWHEATVOICE: {
        if ("layout/dialog_upperwheat_voice_0".equals(tag)) {
          return new DialogUpperwheatVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat_voice is invalid. Received: " + tag);
      }
      // Index 40 builds DialogVoiceCloseMoreBinding.
      case  LAYOUT_DIALOGVOICECLOSEMORE: {
        if ("layout/dialog_voice_close_more_0".equals(tag)) {
          return new DialogVoiceCloseMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_close_more is invalid. Received: " + tag);
      }
      // Index 41, dialog_voice_invite_audio; the enter variant at 42 is checked separately.
      case  LAYOUT_DIALOGVOICEINVITEAUDIO: {
        if ("layout/dialog_voice_invite_audio_0".equals(tag)) {
          return new DialogVoiceInviteAudioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_invite_audio is invalid. Received: " + tag);
      }
      // Index 42 builds DialogVoiceInviteEnterBinding.
      case  LAYOUT_DIALOGVOICEINVITEENTER: {
        if ("layout/dialog_voice_invite_enter_0".equals(tag)) {
          return new DialogVoiceInviteEnterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_invite_enter is invalid. Received: " + tag);
      }
      // Index 43 builds DialogVoiceRoomNoticeBinding, distinct from RoomNoticeBinding at 28.
      case  LAYOUT_DIALOGVOICEROOMNOTICE: {
        if ("layout/dialog_voice_room_notice_0".equals(tag)) {
          return new DialogVoiceRoomNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_room_notice is invalid. Received: " + tag);
      }
      // Index 44, discovery_fragment. fragment_grape_discovery (62) and water_discovery_fragment
      // (224) map to unrelated classes.
      case  LAYOUT_DISCOVERYFRAGMENT: {
        if ("layout/discovery_fragment_0".equals(tag)) {
          return new DiscoveryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discovery_fragment is invalid. Received: " + tag);
      }
      // Index 45, emoji_list_item, builds EmojiListItemBinding.
      case  LAYOUT_EMOJILISTITEM: {
        if ("layout/emoji_list_item_0".equals(tag)) {
          return new EmojiListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_list_item is invalid. Received: " + tag);
      }
      // Index 46, emoji_panel_df, builds EmojiPanelBindingImpl.
      case  LAYOUT_EMOJIPANELDF: {
        if ("layout/emoji_panel_df_0".equals(tag)) {
          return new EmojiPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_panel_df is invalid. Received: " + tag);
      }
      // Index 47, find_rank_item, builds RankItemBindingImpl; RankPkBindingImpl (136) and
      // RankFragmentBinding (224) are distinct classes.
      case  LAYOUT_FINDRANKITEM: {
        if ("layout/find_rank_item_0".equals(tag)) {
          return new RankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_rank_item is invalid. Received: " + tag);
      }
      // Index 48, five_hundred_lottery_fragment, builds LotterySendBindingImpl.
      case  LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT: {
        if ("layout/five_hundred_lottery_fragment_0".equals(tag)) {
          return new LotterySendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for five_hundred_lottery_fragment is invalid. Received: " + tag);
      }
      // Index 49, follow_anchor_fragment, builds RefreshListBindingImpl.
      case  LAYOUT_FOLLOWANCHORFRAGMENT: {
        if ("layout/follow_anchor_fragment_0".equals(tag)) {
          return new RefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_anchor_fragment is invalid. Received: " + tag);
      }
      // Index 50, the last case of this block since (50 - 1) / 50 = 0, builds
      // AnchorCardBindingImpl; AnchorCardBindingImpl2 is at 98 and AnchorCardBindingImpl3 at 188.
      case  LAYOUT_FOLLOWANCHORLISTITEM: {
        if ("layout/follow_anchor_list_item_0".equals(tag)) {
          return new AnchorCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_anchor_list_item is invalid. Received: " + tag);
      }
    }
    // Returned for an index that matches no case in this switch. getDataBinder passes it on as is,
    // so the caller sees null rather than an exception.
    return null;
  }

  /**
   * Serves indexes 51 to 100, whose (index - 1) / 50 is 1; for instance 84 gives 83 / 50 = 1. The
   * cases follow the first block's rules: one accepted tag each, IllegalArgumentException for any
   * other tag, and null when no case matches.
   */
  private final ViewDataBinding createBindingFor51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 is the first of this block, since (51 - 1) / 50 = 1; follow_fragment builds
      // HomeTabBindingImpl.
      case  LAYOUT_FOLLOWFRAGMENT: {
        if ("layout/follow_fragment_0".equals(tag)) {
          return new HomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_fragment is invalid. Received: " + tag);
      }
      // Index 52, fragment_account_logout, builds LogoutGuideBindingImpl, whereas
      // layout_account_logout at 155 uses DialogMessageBindingImpl.
      case  LAYOUT_FRAGMENTACCOUNTLOGOUT: {
        if ("layout/fragment_account_logout_0".equals(tag)) {
          return new LogoutGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
      }
      // Index 53, fragment_account_safe, yields BindPhoneBinding; phone_bind_fragment at 180 uses
      // PhoneVerifyBindingImpl.
      case  LAYOUT_FRAGMENTACCOUNTSAFE: {
        if ("layout/fragment_account_safe_0".equals(tag)) {
          return new BindPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_safe is invalid. Received: " + tag);
      }
      // Index 54, fragment_audience, builds TouristSearchBinding.
      case  LAYOUT_FRAGMENTAUDIENCE: {
        if ("layout/fragment_audience_0".equals(tag)) {
          return new TouristSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audience is invalid. Received: " + tag);
      }
      // Index 55 builds ConfirmDialogWithHintBinding; AvatarDialogWithHintBinding at 59 is a
      // separate class.
      case  LAYOUT_FRAGMENTCONFIRMDIALOG: {
        if ("layout/fragment_confirm_dialog_0".equals(tag)) {
          return new ConfirmDialogWithHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_dialog is invalid. Received: " + tag);
      }
      // Index 56, fragment_edit_password, builds ChangePasswordFormBinding, while
      // fragment_forget_password at 61 uses ResetPasswordBinding.
      case  LAYOUT_FRAGMENTEDITPASSWORD: {
        if ("layout/fragment_edit_password_0".equals(tag)) {
          return new ChangePasswordFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
      }
      // Index 57, fragment_edit_profile, builds EditProfileBinding.
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      // Index 58, fragment_end_live_new, builds LiveEndBinding; watch_end_fragment at 223 uses
      // AnchorItemBinding4.
      case  LAYOUT_FRAGMENTENDLIVENEW: {
        if ("layout/fragment_end_live_new_0".equals(tag)) {
          return new LiveEndBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_live_new is invalid. Received: " + tag);
      }
      // Index 59, fragment_exit_follow, builds AvatarDialogWithHintBinding.
      case  LAYOUT_FRAGMENTEXITFOLLOW: {
        if ("layout/fragment_exit_follow_0".equals(tag)) {
          return new AvatarDialogWithHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exit_follow is invalid. Received: " + tag);
      }
      // Index 60, fragment_filter_setting, builds LiveVideoBinding, while beauty_layout at 20
      // takes the BeautyFilterSetting class.
      case  LAYOUT_FRAGMENTFILTERSETTING: {
        if ("layout/fragment_filter_setting_0".equals(tag)) {
          return new LiveVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_setting is invalid. Received: " + tag);
      }
      // Index 61, fragment_forget_password, builds ResetPasswordBinding.
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      // Index 62 builds LotteryCenterBinding, the plain name among three lottery-center classes
      // (see 6 and 169).
      case  LAYOUT_FRAGMENTGRAPEDISCOVERY: {
        if ("layout/fragment_grape_discovery_0".equals(tag)) {
          return new LotteryCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grape_discovery is invalid. Received: " + tag);
      }
      // Index 63 builds UserProfileBinding, not the UserProfileBindingImpl built at index 12.
      case  LAYOUT_FRAGMENTGRAPEME: {
        if ("layout/fragment_grape_me_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grape_me is invalid. Received: " + tag);
      }
      // Index 64, fragment_guard_me, builds EmptyListBinding.
      case  LAYOUT_FRAGMENTGUARDME: {
        if ("layout/fragment_guard_me_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guard_me is invalid. Received: " + tag);
      }
      // Index 65, fragment_home_message, builds LotteryMsgBindingImpl.
      case  LAYOUT_FRAGMENTHOMEMESSAGE: {
        if ("layout/fragment_home_message_0".equals(tag)) {
          return new LotteryMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_message is invalid. Received: " + tag);
      }
      // Index 66, fragment_join_lottery, builds LotteryJoinBindingImpl.
      case  LAYOUT_FRAGMENTJOINLOTTERY: {
        if ("layout/fragment_join_lottery_0".equals(tag)) {
          return new LotteryJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_lottery is invalid. Received: " + tag);
      }
      // Index 67, fragment_live_preview, builds LiveShareBindingImpl.
      case  LAYOUT_FRAGMENTLIVEPREVIEW: {
        if ("layout/fragment_live_preview_0".equals(tag)) {
          return new LiveShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_preview is invalid. Received: " + tag);
      }
      // Index 68, fragment_login_normal, builds LoginBindingImpl; login_module_layout at 168, with
      // its three tags, is a separate case.
      case  LAYOUT_FRAGMENTLOGINNORMAL: {
        if ("layout/fragment_login_normal_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_normal is invalid. Received: " + tag);
      }
      // Index 69, fragment_logout_checking, builds EmptyLayoutBindingImpl.
      case  LAYOUT_FRAGMENTLOGOUTCHECKING: {
        if ("layout/fragment_logout_checking_0".equals(tag)) {
          return new EmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout_checking is invalid. Received: " + tag);
      }
      // Index 70, fragment_lottery_detail, builds LotteryResultBindingImpl; lottery_rst_fragment
      // at 171 uses LotteryRstBinding.
      case  LAYOUT_FRAGMENTLOTTERYDETAIL: {
        if ("layout/fragment_lottery_detail_0".equals(tag)) {
          return new LotteryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_detail is invalid. Received: " + tag);
      }
      // Index 71, fragment_lottery_draw, builds LotteryRunningBindingImpl.
      case  LAYOUT_FRAGMENTLOTTERYDRAW: {
        if ("layout/fragment_lottery_draw_0".equals(tag)) {
          return new LotteryRunningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_draw is invalid. Received: " + tag);
      }
      // Index 72, fragment_man_made_auth_finish, builds IdCardAuthBinding.
      case  LAYOUT_FRAGMENTMANMADEAUTHFINISH: {
        if ("layout/fragment_man_made_auth_finish_0".equals(tag)) {
          return new IdCardAuthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_man_made_auth_finish is invalid. Received: " + tag);
      }
      // Index 73, fragment_me_guard, builds EmptyRecyclerBindingImpl, unlike activity_me_guard at
      // 10.
      case  LAYOUT_FRAGMENTMEGUARD: {
        if ("layout/fragment_me_guard_0".equals(tag)) {
          return new EmptyRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_guard is invalid. Received: " + tag);
      }
      // Index 74, fragment_me_new, builds UserCenterBindingImpl; user_center_activity at 205
      // builds AnchorDetailBinding instead.
      case  LAYOUT_FRAGMENTMENEW: {
        if ("layout/fragment_me_new_0".equals(tag)) {
          return new UserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_new is invalid. Received: " + tag);
      }
      // Index 75, fragment_mic_invite, builds MicInviteBindingImpl.
      case  LAYOUT_FRAGMENTMICINVITE: {
        if ("layout/fragment_mic_invite_0".equals(tag)) {
          return new MicInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mic_invite is invalid. Received: " + tag);
      }
      // Index 76, fragment_search_city, builds CityListBindingImpl.
      case  LAYOUT_FRAGMENTSEARCHCITY: {
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new CityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      // Index 77 builds SearchBinding2; SearchBindingImpl belongs to me_follow_activity at 174.
      case  LAYOUT_FRAGMENTSEARCHUSER: {
        if ("layout/fragment_search_user_0".equals(tag)) {
          return new SearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
      }
      // Index 78, fragment_split_room_task, builds RedPacketBinding.
      case  LAYOUT_FRAGMENTSPLITROOMTASK: {
        if ("layout/fragment_split_room_task_0".equals(tag)) {
          return new RedPacketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_split_room_task is invalid. Received: " + tag);
      }
      // Index 79, fragment_sticker_template, builds TitleListBinding, while item_sticker_template
      // at 146 uses StickerBinding.
      case  LAYOUT_FRAGMENTSTICKERTEMPLATE: {
        if ("layout/fragment_sticker_template_0".equals(tag)) {
          return new TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_template is invalid. Received: " + tag);
      }
      // Index 80, fragment_suggest_follow, builds ActionListBinding; item_suggest_follow at 147
      // uses SelectHeadBinding.
      case  LAYOUT_FRAGMENTSUGGESTFOLLOW: {
        if ("layout/fragment_suggest_follow_0".equals(tag)) {
          return new ActionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_follow is invalid. Received: " + tag);
      }
      // Index 81, fragment_vip_seat, builds SeatBinding; item_vip_seat at 152 uses
      // ItemSeatBindingImpl.
      case  LAYOUT_FRAGMENTVIPSEAT: {
        if ("layout/fragment_vip_seat_0".equals(tag)) {
          return new SeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_seat is invalid. Received: " + tag);
      }
      // Index 82, fragment_voice, builds FrameBinding; FrameBinding2 is at 91.
      case  LAYOUT_FRAGMENTVOICE: {
        if ("layout/fragment_voice_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice is invalid. Received: " + tag);
      }
      // Index 83, fragment_voice_talk, builds SeatListBinding; voice_talk (219) and
      // rv_guest_layout (198) use other classes.
      case  LAYOUT_FRAGMENTVOICETALK: {
        if ("layout/fragment_voice_talk_0".equals(tag)) {
          return new SeatListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_talk is invalid. Received: " + tag);
      }
      // Index 84. PackageBinding takes an array of roots, so the view is wrapped in a one-element
      // array, matching the View[] overload's case for gift_tab_viewpager.
      case  LAYOUT_GIFTTABVIEWPAGER: {
        if ("layout/gift_tab_viewpager_0".equals(tag)) {
          return new PackageBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
      }
      // Index 85 builds HomeFragmentBinding; HomeFragmentBindingImpl (216) and
      // HomeFragmentBinding3 (222) are different classes.
      case  LAYOUT_GRAPEHOMEFRAGMENT: {
        if ("layout/grape_home_fragment_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_home_fragment is invalid. Received: " + tag);
      }
      // Index 86, grape_home_toolbar_layout, builds BannerOutBindingImpl, while layout_banner_out
      // at 157 uses BannerActivityBindingImpl.
      case  LAYOUT_GRAPEHOMETOOLBARLAYOUT: {
        if ("layout/grape_home_toolbar_layout_0".equals(tag)) {
          return new BannerOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_home_toolbar_layout is invalid. Received: " + tag);
      }
      // Index 87 builds HotRecBindingImpl; HotRecAnchorBindingImpl belongs to
      // water_hot_anchor_fragment at 226.
      case  LAYOUT_GRAPEHOTANCHORFRAGMENT: {
        if ("layout/grape_hot_anchor_fragment_0".equals(tag)) {
          return new HotRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Index 88, grape_hot_anchor_list_item, builds AnchorItemBindingImpl2.
      case  LAYOUT_GRAPEHOTANCHORLISTITEM: {
        if ("layout/grape_hot_anchor_list_item_0".equals(tag)) {
          return new AnchorItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Index 89 builds OnlineAnchorBindingImpl; Impl2 is at 135 and Impl3 at 190.
      case  LAYOUT_GRAPEITEMMULTIPLAYERVIDEO: {
        if ("layout/grape_item_multiplayer_video_0".equals(tag)) {
          return new OnlineAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_item_multiplayer_video is invalid. Received: " + tag);
      }
      // Index 90, guard_me_list_item, builds LiveUserBinding; LiveUserItemBinding is at 143.
      case  LAYOUT_GUARDMELISTITEM: {
        if ("layout/guard_me_list_item_0".equals(tag)) {
          return new LiveUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guard_me_list_item is invalid. Received: " + tag);
      }
      // Index 91, guide_sequence_view, builds FrameBinding2.
      case  LAYOUT_GUIDESEQUENCEVIEW: {
        if ("layout/guide_sequence_view_0".equals(tag)) {
          return new FrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_sequence_view is invalid. Received: " + tag);
      }
      // Index 92, home_activity, builds MainNavBinding; HomeActivityBinding is built for
      // water_home_fragment at 225.
      case  LAYOUT_HOMEACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new MainNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      // Index 93, home_fragment, builds HomeBinding.
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      // Index 94, home_toolbar_layout, builds MessageToolbarBinding.
      case  LAYOUT_HOMETOOLBARLAYOUT: {
        if ("layout/home_toolbar_layout_0".equals(tag)) {
          return new MessageToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_toolbar_layout is invalid. Received: " + tag);
      }
      // Index 95, horizontal_padding_line, builds LineBinding.
      case  LAYOUT_HORIZONTALPADDINGLINE: {
        if ("layout/horizontal_padding_line_0".equals(tag)) {
          return new LineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_padding_line is invalid. Received: " + tag);
      }
      // Index 96, hot_ad_list_item, builds PhotoAdBinding.
      case  LAYOUT_HOTADLISTITEM: {
        if ("layout/hot_ad_list_item_0".equals(tag)) {
          return new PhotoAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_ad_list_item is invalid. Received: " + tag);
      }
      // Index 97, hot_anchor_fragment, builds BannerStickyBindingImpl.
      case  LAYOUT_HOTANCHORFRAGMENT: {
        if ("layout/hot_anchor_fragment_0".equals(tag)) {
          return new BannerStickyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Index 98, hot_anchor_list_item, builds AnchorCardBindingImpl2.
      case  LAYOUT_HOTANCHORLISTITEM: {
        if ("layout/hot_anchor_list_item_0".equals(tag)) {
          return new AnchorCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Index 99, hot_anchor_list_top_item, builds AnchorLevelCardBindingImpl.
      case  LAYOUT_HOTANCHORLISTTOPITEM: {
        if ("layout/hot_anchor_list_top_item_0".equals(tag)) {
          return new AnchorLevelCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_top_item is invalid. Received: " + tag);
      }
      // Index 100 closes this block, since 99 / 50 = 1; hot_rec_anchor_view builds
      // HomeVideoBindingImpl.
      case  LAYOUT_HOTRECANCHORVIEW: {
        if ("layout/hot_rec_anchor_view_0".equals(tag)) {
          return new HomeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view is invalid. Received: " + tag);
      }
    }
    // Null for an index with no case here, returned unchanged by getDataBinder.
    return null;
  }

  /**
   * Serves indexes 101 to 150, where (index - 1) / 50 = 2. From index 109 on, every case is an
   * item_ layout; each still accepts a single tag.
   */
  private final ViewDataBinding createBindingFor101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 101 opens the block (100 / 50 = 2); hot_tab_list_item builds ClassIconBindingImpl.
      case  LAYOUT_HOTTABLISTITEM: {
        if ("layout/hot_tab_list_item_0".equals(tag)) {
          return new ClassIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_tab_list_item is invalid. Received: " + tag);
      }
      // Index 102, include_draw_lottery, builds DrawLotteryBindingImpl, separate from
      // activity_draw_lottery at index 3.
      case  LAYOUT_INCLUDEDRAWLOTTERY: {
        if ("layout/include_draw_lottery_0".equals(tag)) {
          return new DrawLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_draw_lottery is invalid. Received: " + tag);
      }
      // Index 103, include_filter_blur, builds BlurLevelBindingImpl.
      case  LAYOUT_INCLUDEFILTERBLUR: {
        if ("layout/include_filter_blur_0".equals(tag)) {
          return new BlurLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_filter_blur is invalid. Received: " + tag);
      }
      // Index 104, include_lottery_progress, builds GiftBindingImpl, not the ItemGiftBinding of
      // item_gift at 120.
      case  LAYOUT_INCLUDELOTTERYPROGRESS: {
        if ("layout/include_lottery_progress_0".equals(tag)) {
          return new GiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_progress is invalid. Received: " + tag);
      }
      // Index 105 builds IncludeLotteryType1Binding; the type2 layout at 106 uses a class with a
      // "2" suffix.
      case  LAYOUT_INCLUDELOTTERYTYPE1: {
        if ("layout/include_lottery_type1_0".equals(tag)) {
          return new IncludeLotteryType1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type1 is invalid. Received: " + tag);
      }
      // Index 106, include_lottery_type2, builds IncludeLotteryType2Binding2.
      case  LAYOUT_INCLUDELOTTERYTYPE2: {
        if ("layout/include_lottery_type2_0".equals(tag)) {
          return new IncludeLotteryType2Binding2(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type2 is invalid. Received: " + tag);
      }
      // Index 107, include_svga_head_layout, builds IncludeSvgaHeadLayoutBinding.
      case  LAYOUT_INCLUDESVGAHEADLAYOUT: {
        if ("layout/include_svga_head_layout_0".equals(tag)) {
          return new IncludeSvgaHeadLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_svga_head_layout is invalid. Received: " + tag);
      }
      // Index 108, interaction_lottery_fragment, builds InteractionLotteryFragmentBinding2.
      case  LAYOUT_INTERACTIONLOTTERYFRAGMENT: {
        if ("layout/interaction_lottery_fragment_0".equals(tag)) {
          return new InteractionLotteryFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for interaction_lottery_fragment is invalid. Received: " + tag);
      }
      // Index 109, item_ad_anchor, builds ItemAdAnchorBinding; pussycat_item_ad_anchor at 189 uses
      // HomeBannerBindingImpl.
      case  LAYOUT_ITEMADANCHOR: {
        if ("layout/item_ad_anchor_0".equals(tag)) {
          return new ItemAdAnchorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_anchor is invalid. Received: " + tag);
      }
      // Index 110, item_banner_lottery, builds ItemBannerLotteryBinding.
      case  LAYOUT_ITEMBANNERLOTTERY: {
        if ("layout/item_banner_lottery_0".equals(tag)) {
          return new ItemBannerLotteryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_lottery is invalid. Received: " + tag);
      }
      // Index 111, item_blind_box_draw_gift, builds ItemBlindBoxDrawGiftBinding2.
      case  LAYOUT_ITEMBLINDBOXDRAWGIFT: {
        if ("layout/item_blind_box_draw_gift_0".equals(tag)) {
          return new ItemBlindBoxDrawGiftBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_draw_gift is invalid. Received: " + tag);
      }
      // Index 112, item_blind_box_gift, builds ItemBlindBoxGiftBinding2.
      case  LAYOUT_ITEMBLINDBOXGIFT: {
        if ("layout/item_blind_box_gift_0".equals(tag)) {
          return new ItemBlindBoxGiftBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_gift is invalid. Received: " + tag);
      }
      // Index 113, item_chat_guard, builds ItemChatGuardBinding.
      case  LAYOUT_ITEMCHATGUARD: {
        if ("layout/item_chat_guard_0".equals(tag)) {
          return new ItemChatGuardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_guard is invalid. Received: " + tag);
      }
      // Index 114, item_chat_room_anchor, builds ItemChatRoomAnchorBinding with a single root,
      // unlike chat_room_anchor_view at 23, which takes an array.
      case  LAYOUT_ITEMCHATROOMANCHOR: {
        if ("layout/item_chat_room_anchor_0".equals(tag)) {
          return new ItemChatRoomAnchorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_anchor is invalid. Received: " + tag);
      }
      // Index 115, item_chat_room_manager, builds ItemChatRoomManagerBinding.
      case  LAYOUT_ITEMCHATROOMMANAGER: {
        if ("layout/item_chat_room_manager_0".equals(tag)) {
          return new ItemChatRoomManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_manager is invalid. Received: " + tag);
      }
      // Index 116 builds ItemChatRoomNoticeBinding2, separate from RoomNoticeBinding at 28.
      case  LAYOUT_ITEMCHATROOMNOTICE: {
        if ("layout/item_chat_room_notice_0".equals(tag)) {
          return new ItemChatRoomNoticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_notice is invalid. Received: " + tag);
      }
      // Index 117, item_drawer, builds ItemDrawerBinding.
      case  LAYOUT_ITEMDRAWER: {
        if ("layout/item_drawer_0".equals(tag)) {
          return new ItemDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
      }
      // Index 118, item_empty, builds ItemEmptyBinding; voice_empty at 215 has its own class.
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      // Index 119, item_friend, builds ItemFriendBinding.
      case  LAYOUT_ITEMFRIEND: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      // Index 120, item_gift, builds ItemGiftBinding.
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      // Index 121, item_gift_anchor, builds ItemGiftAnchorBinding.
      case  LAYOUT_ITEMGIFTANCHOR: {
        if ("layout/item_gift_anchor_0".equals(tag)) {
          return new ItemGiftAnchorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_anchor is invalid. Received: " + tag);
      }
      // Index 122, item_gift_package, builds ItemGiftPackageBinding.
      case  LAYOUT_ITEMGIFTPACKAGE: {
        if ("layout/item_gift_package_0".equals(tag)) {
          return new ItemGiftPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_package is invalid. Received: " + tag);
      }
      // Index 123 builds ItemHomeBannerBinding; HomeBannerBindingImpl is a different class, built
      // at 189.
      case  LAYOUT_ITEMHOMEBANNER: {
        if ("layout/item_home_banner_0".equals(tag)) {
          return new ItemHomeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
      // Index 124, item_list_roam, builds ItemListRoamBinding.
      case  LAYOUT_ITEMLISTROAM: {
        if ("layout/item_list_roam_0".equals(tag)) {
          return new ItemListRoamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_roam is invalid. Received: " + tag);
      }
      // Index 125 builds ItemLiveRoomManagerBinding; the _head layout at 126 has its own tag and
      // class.
      case  LAYOUT_ITEMLIVEROOMMANAGER: {
        if ("layout/item_live_room_manager_0".equals(tag)) {
          return new ItemLiveRoomManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager is invalid. Received: " + tag);
      }
      // Index 126, item_live_room_manager_head, builds ItemLiveRoomManagerHeadBinding.
      case  LAYOUT_ITEMLIVEROOMMANAGERHEAD: {
        if ("layout/item_live_room_manager_head_0".equals(tag)) {
          return new ItemLiveRoomManagerHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager_head is invalid. Received: " + tag);
      }
      // Index 127, item_lottery, builds ItemLotteryBinding.
      case  LAYOUT_ITEMLOTTERY: {
        if ("layout/item_lottery_0".equals(tag)) {
          return new ItemLotteryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery is invalid. Received: " + tag);
      }
      // Index 128, item_lottery_list, builds ItemLotteryListBinding.
      case  LAYOUT_ITEMLOTTERYLIST: {
        if ("layout/item_lottery_list_0".equals(tag)) {
          return new ItemLotteryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_list is invalid. Received: " + tag);
      }
      // Index 129, item_lottery_manager, builds ItemLotteryManagerBinding.
      case  LAYOUT_ITEMLOTTERYMANAGER: {
        if ("layout/item_lottery_manager_0".equals(tag)) {
          return new ItemLotteryManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_manager is invalid. Received: " + tag);
      }
      // Index 130, item_me_fragment, builds ItemMeFragmentBinding.
      case  LAYOUT_ITEMMEFRAGMENT: {
        if ("layout/item_me_fragment_0".equals(tag)) {
          return new ItemMeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_fragment is invalid. Received: " + tag);
      }
      // Index 131, item_me_grape_fragment, builds MeGrapeFragmentItemBinding.
      case  LAYOUT_ITEMMEGRAPEFRAGMENT: {
        if ("layout/item_me_grape_fragment_0".equals(tag)) {
          return new MeGrapeFragmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_grape_fragment is invalid. Received: " + tag);
      }
      // Index 132. The constant name lacks "give", but the accepted tag is
      // layout/item_message_red_give_0, and a RedDotMessageBindingImpl is returned.
      case  LAYOUT_ITEMMESSAGERED: {
        if ("layout/item_message_red_give_0".equals(tag)) {
          return new RedDotMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_give is invalid. Received: " + tag);
      }
      // Index 133, item_message_red_grab, builds GrabButtonBindingImpl.
      case  LAYOUT_ITEMMESSAGEREDGRAB: {
        if ("layout/item_message_red_grab_0".equals(tag)) {
          return new GrabButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_grab is invalid. Received: " + tag);
      }
      // Index 134, item_message_vip, builds ChatMessageBindingImpl.
      case  LAYOUT_ITEMMESSAGEVIP: {
        if ("layout/item_message_vip_0".equals(tag)) {
          return new ChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_vip is invalid. Received: " + tag);
      }
      // Index 135, item_multiplayer_video, builds OnlineAnchorBindingImpl2.
      case  LAYOUT_ITEMMULTIPLAYERVIDEO: {
        if ("layout/item_multiplayer_video_0".equals(tag)) {
          return new OnlineAnchorBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiplayer_video is invalid. Received: " + tag);
      }
      // Index 136, item_pk_contri, builds RankPkBindingImpl.
      case  LAYOUT_ITEMPKCONTRI: {
        if ("layout/item_pk_contri_0".equals(tag)) {
          return new RankPkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_contri is invalid. Received: " + tag);
      }
      // Index 137, item_recommend, builds SimpleLayoutBindingImpl.
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new SimpleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      // Index 138 builds UserCardBindingImpl; user_card_df at 204 uses UserCardBinding2.
      case  LAYOUT_ITEMRECYCLEMESSAGE: {
        if ("layout/item_recycle_message_0".equals(tag)) {
          return new UserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message is invalid. Received: " + tag);
      }
      // Index 139, item_red_packet_member, builds MemberItemBindingImpl.
      case  LAYOUT_ITEMREDPACKETMEMBER: {
        if ("layout/item_red_packet_member_0".equals(tag)) {
          return new MemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_member is invalid. Received: " + tag);
      }
      // Index 140, item_red_packet_rank, builds RedPacketRankItemBinding.
      case  LAYOUT_ITEMREDPACKETRANK: {
        if ("layout/item_red_packet_rank_0".equals(tag)) {
          return new RedPacketRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_rank is invalid. Received: " + tag);
      }
      // Index 141, item_room_function, builds FuncItemBinding.
      case  LAYOUT_ITEMROOMFUNCTION: {
        if ("layout/item_room_function_0".equals(tag)) {
          return new FuncItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_function is invalid. Received: " + tag);
      }
      // Index 142, item_room_manager, builds HeadNameBinding.
      case  LAYOUT_ITEMROOMMANAGER: {
        if ("layout/item_room_manager_0".equals(tag)) {
          return new HeadNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_manager is invalid. Received: " + tag);
      }
      // Index 143, item_search, builds LiveUserItemBinding.
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new LiveUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      // Index 144, item_search_anchor, builds CityHeadBinding.
      case  LAYOUT_ITEMSEARCHANCHOR: {
        if ("layout/item_search_anchor_0".equals(tag)) {
          return new CityHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_anchor is invalid. Received: " + tag);
      }
      // Index 145, item_setting_manager, builds LiveRoomItemBinding.
      case  LAYOUT_ITEMSETTINGMANAGER: {
        if ("layout/item_setting_manager_0".equals(tag)) {
          return new LiveRoomItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_manager is invalid. Received: " + tag);
      }
      // Index 146, item_sticker_template, builds StickerBinding.
      case  LAYOUT_ITEMSTICKERTEMPLATE: {
        if ("layout/item_sticker_template_0".equals(tag)) {
          return new StickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_template is invalid. Received: " + tag);
      }
      // Index 147, item_suggest_follow, builds SelectHeadBinding.
      case  LAYOUT_ITEMSUGGESTFOLLOW: {
        if ("layout/item_suggest_follow_0".equals(tag)) {
          return new SelectHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggest_follow is invalid. Received: " + tag);
      }
      // Index 148, item_text_image, builds DeleteItemBinding.
      case  LAYOUT_ITEMTEXTIMAGE: {
        if ("layout/item_text_image_0".equals(tag)) {
          return new DeleteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_image is invalid. Received: " + tag);
      }
      // Index 149 builds ItemUserHeadBindingImpl, not the UserHeadBindingImpl built at 162.
      case  LAYOUT_ITEMUPPERWHEAT: {
        if ("layout/item_upper_wheat_0".equals(tag)) {
          return new ItemUserHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat is invalid. Received: " + tag);
      }
      // Index 150 closes the block (149 / 50 = 2); item_upper_wheat_voice builds
      // ItemUserActionBindingImpl.
      case  LAYOUT_ITEMUPPERWHEATVOICE: {
        if ("layout/item_upper_wheat_voice_0".equals(tag)) {
          return new ItemUserActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat_voice is invalid. Received: " + tag);
      }
    }
    // Null for an index not handled above; getDataBinder forwards it unchanged.
    return null;
  }

  /**
   * Serves indexes 151 to 200, where (index - 1) / 50 = 3. It holds the only case in the mapper
   * that accepts more than one tag, login_module_layout, and two of the four array-built bindings
   * (165 and 179).
   */
  private final ViewDataBinding createBindingFor151To200(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 151 opens the block, since 150 / 50 = 3; item_video_anchor_view builds
      // ItemHeadSexBindingImpl.
      case  LAYOUT_ITEMVIDEOANCHORVIEW: {
        if ("layout/item_video_anchor_view_0".equals(tag)) {
          return new ItemHeadSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_anchor_view is invalid. Received: " + tag);
      }
      // Index 152, item_vip_seat, builds ItemSeatBindingImpl.
      case  LAYOUT_ITEMVIPSEAT: {
        if ("layout/item_vip_seat_0".equals(tag)) {
          return new ItemSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_seat is invalid. Received: " + tag);
      }
      // Index 153 builds ItemUserInfoBindingImpl; UserInfoBindingImpl (163) and
      // UserInfoBindingImpl2 (176) are different classes.
      case  LAYOUT_ITEMVIPUSER: {
        if ("layout/item_vip_user_0".equals(tag)) {
          return new ItemUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_user is invalid. Received: " + tag);
      }
      // Index 154, item_voice_room, builds ItemAnchorCardBindingImpl; pussycat_item_voice_room at
      // 191 uses RoomCardBindingImpl.
      case  LAYOUT_ITEMVOICEROOM: {
        if ("layout/item_voice_room_0".equals(tag)) {
          return new ItemAnchorCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room is invalid. Received: " + tag);
      }
      // Index 155, layout_account_logout, builds DialogMessageBindingImpl.
      case  LAYOUT_LAYOUTACCOUNTLOGOUT: {
        if ("layout/layout_account_logout_0".equals(tag)) {
          return new DialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_logout is invalid. Received: " + tag);
      }
      // Index 156 begins five banner cases (156 to 160), each with its own Banner-named class;
      // here layout_banner_in builds ActivityBannerBindingImpl.
      case  LAYOUT_LAYOUTBANNERIN: {
        if ("layout/layout_banner_in_0".equals(tag)) {
          return new ActivityBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_in is invalid. Received: " + tag);
      }
      // Index 157, layout_banner_out, builds BannerActivityBindingImpl, not the
      // BannerOutBindingImpl of index 86.
      case  LAYOUT_LAYOUTBANNEROUT: {
        if ("layout/layout_banner_out_0".equals(tag)) {
          return new BannerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_out is invalid. Received: " + tag);
      }
      // Index 158, layout_banner_room_act, builds BannerFragmentBindingImpl.
      case  LAYOUT_LAYOUTBANNERROOMACT: {
        if ("layout/layout_banner_room_act_0".equals(tag)) {
          return new BannerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act is invalid. Received: " + tag);
      }
      // Index 159, the voice variant of the room banner, builds BannerDialogBindingImpl.
      case  LAYOUT_LAYOUTBANNERROOMACTVOICE: {
        if ("layout/layout_banner_room_act_voice_0".equals(tag)) {
          return new BannerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act_voice is invalid. Received: " + tag);
      }
      // Index 160, layout_banner_splash, builds BannerItemBindingImpl.
      case  LAYOUT_LAYOUTBANNERSPLASH: {
        if ("layout/layout_banner_splash_0".equals(tag)) {
          return new BannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_splash is invalid. Received: " + tag);
      }
      // Index 161, layout_guard_add, builds NameItemBindingImpl.
      case  LAYOUT_LAYOUTGUARDADD: {
        if ("layout/layout_guard_add_0".equals(tag)) {
          return new NameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_add is invalid. Received: " + tag);
      }
      // Index 162, layout_guard_star, builds UserHeadBindingImpl.
      case  LAYOUT_LAYOUTGUARDSTAR: {
        if ("layout/layout_guard_star_0".equals(tag)) {
          return new UserHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_star is invalid. Received: " + tag);
      }
      // Index 163, layout_guard_user, builds UserInfoBindingImpl.
      case  LAYOUT_LAYOUTGUARDUSER: {
        if ("layout/layout_guard_user_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_user is invalid. Received: " + tag);
      }
      // Index 164 builds InputDialogBindingImpl; InputBarBindingImpl belongs to
      // view_red_active_input at 210.
      case  LAYOUT_LAYOUTINPUT: {
        if ("layout/layout_input_0".equals(tag)) {
          return new InputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
      }
      // Index 165. HtmlTextBindingImpl is array-constructed, so the root is wrapped in a
      // one-element array; the View[] overload handles the same tag with the caller's array.
      case  LAYOUT_LAYOUTLOGINAGREE: {
        if ("layout/layout_login_agree_0".equals(tag)) {
          return new HtmlTextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
      }
      // Index 166, live_broadcast_fragment, builds LiveContainerBindingImpl.
      case  LAYOUT_LIVEBROADCASTFRAGMENT: {
        if ("layout/live_broadcast_fragment_0".equals(tag)) {
          return new LiveContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_broadcast_fragment is invalid. Received: " + tag);
      }
      // Index 167, location_list_fragment, builds FragmentNearbyBinding.
      case  LAYOUT_LOCATIONLISTFRAGMENT: {
        if ("layout/location_list_fragment_0".equals(tag)) {
          return new FragmentNearbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_list_fragment is invalid. Received: " + tag);
      }
      // Index 168 accepts three tags. The default-folder tag builds MenuItemTwoBinding, the
      // layout-zh-rTW tag MenuItemThreeBinding and the layout-en tag MenuItemOneBinding. Each test
      // is an exact equals, so the order only changes how many comparisons run. A tag from any
      // other folder, such as layout-fr/login_module_layout_0, fails all three and throws.
      case  LAYOUT_LOGINMODULELAYOUT: {
        if ("layout/login_module_layout_0".equals(tag)) {
          return new MenuItemTwoBinding(component, view);
        }
        // The folder prefix in the tag is all that separates the variants here, since
        // LayoutIdLookup maps all three tags to the same R.layout id.
        if ("layout-zh-rTW/login_module_layout_0".equals(tag)) {
          return new MenuItemThreeBinding(component, view);
        }
        // Third accepted tag; another qualified folder would need its own check here and its own
        // entry in LayoutIdLookup.
        if ("layout-en/login_module_layout_0".equals(tag)) {
          return new MenuItemOneBinding(component, view);
        }
        // Reached only after all three comparisons fail.
        throw new IllegalArgumentException("The tag for login_module_layout is invalid. Received: " + tag);
      }
      // Index 169, lottery_center_item, builds LotteryCenterBinding2.
      case  LAYOUT_LOTTERYCENTERITEM: {
        if ("layout/lottery_center_item_0".equals(tag)) {
          return new LotteryCenterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_center_item is invalid. Received: " + tag);
      }
      // Index 170, lottery_record_item, builds LotteryRecordBinding, separate from
      // ActivityLotteryRecordBinding at 9.
      case  LAYOUT_LOTTERYRECORDITEM: {
        if ("layout/lottery_record_item_0".equals(tag)) {
          return new LotteryRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_record_item is invalid. Received: " + tag);
      }
      // Index 171, lottery_rst_fragment, builds LotteryRstBinding.
      case  LAYOUT_LOTTERYRSTFRAGMENT: {
        if ("layout/lottery_rst_fragment_0".equals(tag)) {
          return new LotteryRstBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_rst_fragment is invalid. Received: " + tag);
      }
      // Index 172, main_fragment, builds AnchorBinding.
      case  LAYOUT_MAINFRAGMENT: {
        if ("layout/main_fragment_0".equals(tag)) {
          return new AnchorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
      }
      // Index 173, me_fans_activity, builds FansTipBindingImpl.
      case  LAYOUT_MEFANSACTIVITY: {
        if ("layout/me_fans_activity_0".equals(tag)) {
          return new FansTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_fans_activity is invalid. Received: " + tag);
      }
      // Index 174, me_follow_activity, builds SearchBindingImpl; SearchBinding2 is at 77.
      case  LAYOUT_MEFOLLOWACTIVITY: {
        if ("layout/me_follow_activity_0".equals(tag)) {
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_activity is invalid. Received: " + tag);
      }
      // Index 175, me_follow_list_item, builds UserItemBindingImpl.
      case  LAYOUT_MEFOLLOWLISTITEM: {
        if ("layout/me_follow_list_item_0".equals(tag)) {
          return new UserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_list_item is invalid. Received: " + tag);
      }
      // Index 176, me_guard_list_item, builds UserInfoBindingImpl2.
      case  LAYOUT_MEGUARDLISTITEM: {
        if ("layout/me_guard_list_item_0".equals(tag)) {
          return new UserInfoBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for me_guard_list_item is invalid. Received: " + tag);
      }
      // Index 177, mounts_df, builds MountsBindingImpl.
      case  LAYOUT_MOUNTSDF: {
        if ("layout/mounts_df_0".equals(tag)) {
          return new MountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mounts_df is invalid. Received: " + tag);
      }
      // Index 178, multiplay_list_fragment, builds ListBindingImpl.
      case  LAYOUT_MULTIPLAYLISTFRAGMENT: {
        if ("layout/multiplay_list_fragment_0".equals(tag)) {
          return new ListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multiplay_list_fragment is invalid. Received: " + tag);
      }
      // Index 179 wraps the root in a one-element array for PackageBindingImpl, a different class
      // from the PackageBinding of gift_tab_viewpager at 84.
      case  LAYOUT_PACKAGEVIEWPAGER: {
        if ("layout/package_viewpager_0".equals(tag)) {
          return new PackageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
      }
      // Index 180, phone_bind_fragment, builds PhoneVerifyBindingImpl.
      case  LAYOUT_PHONEBINDFRAGMENT: {
        if ("layout/phone_bind_fragment_0".equals(tag)) {
          return new PhoneVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_bind_fragment is invalid. Received: " + tag);
      }
      // Index 181, pk_follow_anchor_item_layout, builds PlayerInfoBindingImpl.
      case  LAYOUT_PKFOLLOWANCHORITEMLAYOUT: {
        if ("layout/pk_follow_anchor_item_layout_0".equals(tag)) {
          return new PlayerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_item_layout is invalid. Received: " + tag);
      }
      // Index 182, pk_follow_anchor_layout, builds PkPanelBindingImpl.
      case  LAYOUT_PKFOLLOWANCHORLAYOUT: {
        if ("layout/pk_follow_anchor_layout_0".equals(tag)) {
          return new PkPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_layout is invalid. Received: " + tag);
      }
      // Index 183, pk_invite, builds PkInviteBindingImpl.
      case  LAYOUT_PKINVITE: {
        if ("layout/pk_invite_0".equals(tag)) {
          return new PkInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_invite is invalid. Received: " + tag);
      }
      // Index 184, pk_punish, builds PunishBindingImpl.
      case  LAYOUT_PKPUNISH: {
        if ("layout/pk_punish_0".equals(tag)) {
          return new PunishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_punish is invalid. Received: " + tag);
      }
      // Index 185, pk_success, builds PkSuccessBindingImpl.
      case  LAYOUT_PKSUCCESS: {
        if ("layout/pk_success_0".equals(tag)) {
          return new PkSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_success is invalid. Received: " + tag);
      }
      // Index 186, pk_user_contribution_activity, builds ContributionBindingImpl.
      case  LAYOUT_PKUSERCONTRIBUTIONACTIVITY: {
        if ("layout/pk_user_contribution_activity_0".equals(tag)) {
          return new ContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_user_contribution_activity is invalid. Received: " + tag);
      }
      // Index 187, public_anchor_preview_view, builds LiveAnchorBindingImpl.
      case  LAYOUT_PUBLICANCHORPREVIEWVIEW: {
        if ("layout/public_anchor_preview_view_0".equals(tag)) {
          return new LiveAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_anchor_preview_view is invalid. Received: " + tag);
      }
      // Index 188, pussycat_hot_anchor_list_item, builds AnchorCardBindingImpl3.
      case  LAYOUT_PUSSYCATHOTANCHORLISTITEM: {
        if ("layout/pussycat_hot_anchor_list_item_0".equals(tag)) {
          return new AnchorCardBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for pussycat_hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Index 189, pussycat_item_ad_anchor, builds HomeBannerBindingImpl.
      case  LAYOUT_PUSSYCATITEMADANCHOR: {
        if ("layout/pussycat_item_ad_anchor_0".equals(tag)) {
          return new HomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pussycat_item_ad_anchor is invalid. Received: " + tag);
      }
      // Index 190, pussycat_item_multiplayer_video, builds OnlineAnchorBindingImpl3.
      case  LAYOUT_PUSSYCATITEMMULTIPLAYERVIDEO: {
        if ("layout/pussycat_item_multiplayer_video_0".equals(tag)) {
          return new OnlineAnchorBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for pussycat_item_multiplayer_video is invalid. Received: " + tag);
      }
      // Index 191, pussycat_item_voice_room, builds RoomCardBindingImpl.
      case  LAYOUT_PUSSYCATITEMVOICEROOM: {
        if ("layout/pussycat_item_voice_room_0".equals(tag)) {
          return new RoomCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pussycat_item_voice_room is invalid. Received: " + tag);
      }
      // Index 192, pussycat_open_play_popup, builds TypeSelectBindingImpl; the plain
      // TypeSelectBinding is at 25.
      case  LAYOUT_PUSSYCATOPENPLAYPOPUP: {
        if ("layout/pussycat_open_play_popup_0".equals(tag)) {
          return new TypeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pussycat_open_play_popup is invalid. Received: " + tag);
      }
      // Index 193 builds LotteryBindingImpl; LotteryBindingImpl2 is built in the next block at
      // 201.
      case  LAYOUT_RECHARGELOTTERYFRAGMENT: {
        if ("layout/recharge_lottery_fragment_0".equals(tag)) {
          return new LotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_lottery_fragment is invalid. Received: " + tag);
      }
      // Index 194, recommended_anchor_item, builds RecommendedAnchorBindingImpl.
      case  LAYOUT_RECOMMENDEDANCHORITEM: {
        if ("layout/recommended_anchor_item_0".equals(tag)) {
          return new RecommendedAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recommended_anchor_item is invalid. Received: " + tag);
      }
      // Index 195, room_card_df, builds RoomManageBindingImpl, not the RoomManagerBinding of index
      // 1.
      case  LAYOUT_ROOMCARDDF: {
        if ("layout/room_card_df_0".equals(tag)) {
          return new RoomManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_card_df is invalid. Received: " + tag);
      }
      // Index 196, room_input_chat, builds ChatInputBindingImpl.
      case  LAYOUT_ROOMINPUTCHAT: {
        if ("layout/room_input_chat_0".equals(tag)) {
          return new ChatInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_input_chat is invalid. Received: " + tag);
      }
      // Index 197, room_task_item_layout, builds TaskItemBindingImpl.
      case  LAYOUT_ROOMTASKITEMLAYOUT: {
        if ("layout/room_task_item_layout_0".equals(tag)) {
          return new TaskItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_layout is invalid. Received: " + tag);
      }
      // Index 198, rv_guest_layout, builds VoiceTalkBindingImpl.
      case  LAYOUT_RVGUESTLAYOUT: {
        if ("layout/rv_guest_layout_0".equals(tag)) {
          return new VoiceTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_guest_layout is invalid. Received: " + tag);
      }
      // Index 199, same_item_list, builds AnchorItemBindingImpl3.
      case  LAYOUT_SAMEITEMLIST: {
        if ("layout/same_item_list_0".equals(tag)) {
          return new AnchorItemBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for same_item_list is invalid. Received: " + tag);
      }
      // Index 200 is the last of this block, since 199 / 50 = 3; select_chat_item_list builds
      // SelectItemBindingImpl.
      case  LAYOUT_SELECTCHATITEMLIST: {
        if ("layout/select_chat_item_list_0".equals(tag)) {
          return new SelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_chat_item_list is invalid. Received: " + tag);
      }
    }
    // Null for an index not in this switch, passed back unchanged by getDataBinder.
    return null;
  }

  /**
   * Serves indexes from 201 upward, where (index - 1) / 50 = 4. With 226 as the top index it holds
   * 26 cases, and indexes up to 250 would still be routed here.
   */
  private final ViewDataBinding createBindingFor201To226(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 201 opens the block (200 / 50 = 4); send_gift_lottery_fragment builds
      // LotteryBindingImpl2.
      case  LAYOUT_SENDGIFTLOTTERYFRAGMENT: {
        if ("layout/send_gift_lottery_fragment_0".equals(tag)) {
          return new LotteryBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for send_gift_lottery_fragment is invalid. Received: " + tag);
      }
      // Index 202, svga_anim_fragment, builds SvgaLayoutBinding; the video_chat variant at 203
      // needs its own tag.
      case  LAYOUT_SVGAANIMFRAGMENT: {
        if ("layout/svga_anim_fragment_0".equals(tag)) {
          return new SvgaLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment is invalid. Received: " + tag);
      }
      // Index 203, svga_anim_fragment_video_chat, builds SvgaRoomBinding.
      case  LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT: {
        if ("layout/svga_anim_fragment_video_chat_0".equals(tag)) {
          return new SvgaRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment_video_chat is invalid. Received: " + tag);
      }
      // Index 204, user_card_df, builds UserCardBinding2.
      case  LAYOUT_USERCARDDF: {
        if ("layout/user_card_df_0".equals(tag)) {
          return new UserCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for user_card_df is invalid. Received: " + tag);
      }
      // Index 205, user_center_activity, builds AnchorDetailBinding.
      case  LAYOUT_USERCENTERACTIVITY: {
        if ("layout/user_center_activity_0".equals(tag)) {
          return new AnchorDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
      }
      // Index 206, user_detail_fragment, builds StickyRecyclerBinding.
      case  LAYOUT_USERDETAILFRAGMENT: {
        if ("layout/user_detail_fragment_0".equals(tag)) {
          return new StickyRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_detail_fragment is invalid. Received: " + tag);
      }
      // Index 207, video_fragment, builds VideoViewBinding.
      case  LAYOUT_VIDEOFRAGMENT: {
        if ("layout/video_fragment_0".equals(tag)) {
          return new VideoViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
      }
      // Index 208, view_home_barrage_control, builds BarragePanelBindingImpl.
      case  LAYOUT_VIEWHOMEBARRAGECONTROL: {
        if ("layout/view_home_barrage_control_0".equals(tag)) {
          return new BarragePanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_barrage_control is invalid. Received: " + tag);
      }
      // Index 209, view_modify_sex_information, builds GenderDialogBindingImpl.
      case  LAYOUT_VIEWMODIFYSEXINFORMATION: {
        if ("layout/view_modify_sex_information_0".equals(tag)) {
          return new GenderDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_modify_sex_information is invalid. Received: " + tag);
      }
      // Index 210, view_red_active_input, builds InputBarBindingImpl.
      case  LAYOUT_VIEWREDACTIVEINPUT: {
        if ("layout/view_red_active_input_0".equals(tag)) {
          return new InputBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_red_active_input is invalid. Received: " + tag);
      }
      // Index 211, view_room_gift_panel, builds GiftPanelBindingImpl, the third gift-panel class
      // after indexes 3 and 26.
      case  LAYOUT_VIEWROOMGIFTPANEL: {
        if ("layout/view_room_gift_panel_0".equals(tag)) {
          return new GiftPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_gift_panel is invalid. Received: " + tag);
      }
      // Index 212, view_search_no_result, builds SingleLayoutBindingImpl.
      case  LAYOUT_VIEWSEARCHNORESULT: {
        if ("layout/view_search_no_result_0".equals(tag)) {
          return new SingleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_no_result is invalid. Received: " + tag);
      }
      // Index 213, view_supertube_kit, builds DebugInfoBindingImpl.
      case  LAYOUT_VIEWSUPERTUBEKIT: {
        if ("layout/view_supertube_kit_0".equals(tag)) {
          return new DebugInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_supertube_kit is invalid. Received: " + tag);
      }
      // Index 214, vip_df, builds NoticeDialogBindingImpl.
      case  LAYOUT_VIPDF: {
        if ("layout/vip_df_0".equals(tag)) {
          return new NoticeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_df is invalid. Received: " + tag);
      }
      // Index 215, voice_empty, builds VoiceEmptyBindingImpl.
      case  LAYOUT_VOICEEMPTY: {
        if ("layout/voice_empty_0".equals(tag)) {
          return new VoiceEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_empty is invalid. Received: " + tag);
      }
      // Index 216, voice_list_fragment, builds HomeFragmentBindingImpl.
      case  LAYOUT_VOICELISTFRAGMENT: {
        if ("layout/voice_list_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_list_fragment is invalid. Received: " + tag);
      }
      // Index 217. The tag must match the resource name voice_password_verfy exactly as spelled,
      // and it yields VoicePwDialogBindingImpl.
      case  LAYOUT_VOICEPASSWORDVERFY: {
        if ("layout/voice_password_verfy_0".equals(tag)) {
          return new VoicePwDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_password_verfy is invalid. Received: " + tag);
      }
      // Index 218, voice_pw_view, builds PasswordInputBindingImpl.
      case  LAYOUT_VOICEPWVIEW: {
        if ("layout/voice_pw_view_0".equals(tag)) {
          return new PasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_pw_view is invalid. Received: " + tag);
      }
      // Index 219, voice_talk, builds SeatItemBinding.
      case  LAYOUT_VOICETALK: {
        if ("layout/voice_talk_0".equals(tag)) {
          return new SeatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk is invalid. Received: " + tag);
      }
      // Index 220, waist_home_fragment, builds FrameHeaderBindingImpl.
      case  LAYOUT_WAISTHOMEFRAGMENT: {
        if ("layout/waist_home_fragment_0".equals(tag)) {
          return new FrameHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for waist_home_fragment is invalid. Received: " + tag);
      }
      // Index 221, waist_home_toolbar_layout, builds HeaderBarBinding.
      case  LAYOUT_WAISTHOMETOOLBARLAYOUT: {
        if ("layout/waist_home_toolbar_layout_0".equals(tag)) {
          return new HeaderBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for waist_home_toolbar_layout is invalid. Received: " + tag);
      }
      // Index 222, waist_hot_anchor_fragment, builds HomeFragmentBinding3.
      case  LAYOUT_WAISTHOTANCHORFRAGMENT: {
        if ("layout/waist_hot_anchor_fragment_0".equals(tag)) {
          return new HomeFragmentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for waist_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Index 223, watch_end_fragment, builds AnchorItemBinding4.
      case  LAYOUT_WATCHENDFRAGMENT: {
        if ("layout/watch_end_fragment_0".equals(tag)) {
          return new AnchorItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_end_fragment is invalid. Received: " + tag);
      }
      // Index 224, water_discovery_fragment, builds RankFragmentBinding.
      case  LAYOUT_WATERDISCOVERYFRAGMENT: {
        if ("layout/water_discovery_fragment_0".equals(tag)) {
          return new RankFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for water_discovery_fragment is invalid. Received: " + tag);
      }
      // Index 225, water_home_fragment, builds HomeActivityBinding.
      case  LAYOUT_WATERHOMEFRAGMENT: {
        if ("layout/water_home_fragment_0".equals(tag)) {
          return new HomeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for water_home_fragment is invalid. Received: " + tag);
      }
      // Index 226, the highest index (225 / 50 = 4), builds HotRecAnchorBindingImpl for
      // water_hot_anchor_fragment.
      case  LAYOUT_WATERHOTANCHORFRAGMENT: {
        if ("layout/water_hot_anchor_fragment_0".equals(tag)) {
          return new HotRecAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for water_hot_anchor_fragment is invalid. Received: " + tag);
      }
    }
    // Null for an index with no case here, returned unchanged by getDataBinder.
    return null;
  }

  /**
   * Single-root entry point. It maps layoutId to a local index, rejects an untagged view, selects
   * a block method by (index - 1) / 50 and returns whatever that method builds. For example, index
   * 168 gives 167 / 50 = 3, so createBindingFor151To200 runs and chooses among its three
   * login_module_layout tags. A layoutId missing from the table gives 0 and an immediate null,
   * which tells the caller that this mapper has no binding for that id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, which is why no local constant uses 0.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    // Every stored value lies between 1 and 226, so this test only separates found from not found.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of layouts this mapper
      // does not own never need a tag.
      final Object tag = view.getTag();
      // A null tag throws a plain RuntimeException, unlike the IllegalArgumentException the block
      // methods throw for a non-null tag that does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the indexes in fifties: 1 to 50 give 0, 51 to 100 give 1, 101 to
      // 150 give 2, 151 to 200 give 3 and 201 to 250 give 4. Any quotient above 4 matches no case
      // and ends at the final return null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingFor1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingFor51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingFor101To150(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBindingFor151To200(component, view, localizedLayoutId, tag);
        }
        // Indexes 201 to 226 arrive here, 26 in all.
        case 4: {
          return createBindingFor201To226(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the index is 0 or its quotient has no case; a null from a block method is
    // instead returned from inside the switch.
    return null;
  }

  /**
   * Multi-root entry point, for bindings constructed from an array of root views. Only four
   * layouts have cases: chat_room_anchor_view, gift_tab_viewpager, layout_login_agree and
   * package_viewpager. Any other registered id passes the tag check and then falls out of the
   * switch to return null rather than throw. Unregistered ids return null before any tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same sparseLayoutIds table as the single-view overload, so both paths agree on the
    // local index.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; tags on the other views in the array play no part
      // in choosing the class.
      final Object tag = views[0].getTag();
      // Null-tag handling matches the single-view path: a plain RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the index directly, without the block-of-fifty split. Its four indexes, 23,
      // 84, 165 and 179, fall in four different blocks of the single-view path.
      switch(localizedLayoutId) {
        // Index 23: the caller's array goes to TimeSelectorBinding unchanged, where the
        // single-view path builds a one-element array.
        case  LAYOUT_CHATROOMANCHORVIEW: {
          if ("layout/chat_room_anchor_view_0".equals(tag)) {
            return new TimeSelectorBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
        }
        // Index 84 passes the whole array to PackageBinding.
        case  LAYOUT_GIFTTABVIEWPAGER: {
          if ("layout/gift_tab_viewpager_0".equals(tag)) {
            return new PackageBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
        }
        // Index 165 passes the whole array to HtmlTextBindingImpl.
        case  LAYOUT_LAYOUTLOGINAGREE: {
          if ("layout/layout_login_agree_0".equals(tag)) {
            return new HtmlTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
        }
        // Index 179 passes the whole array to PackageBindingImpl, a different class from
        // PackageBinding at 84.
        case  LAYOUT_PACKAGEVIEWPAGER: {
          if ("layout/package_viewpager_0".equals(tag)) {
            return new PackageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
        }
      }
    }
    // Covers both an unregistered id and a registered id whose layout has no array case above.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Null and unknown tags both give 0, never
   * an exception. The layout/, layout-zh-rTW/ and layout-en/ forms of login_module_layout_0 all
   * return the same id, so the result cannot show which variant a tag came from; only
   * createBindingFor151To200 makes that distinction.
   */
  @Override
  public int getLayoutId(String tag) {
    // Answering 0 here means a null tag never triggers initialization of LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutIdLookup.layoutIdsByTag initializes the holder class and fills its
    // map once; later calls only read it.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // A missing key returns 0, the same "not found" value that SparseIntArray uses on the forward
    // path; a found Integer is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a BR id in the lazily built holder table. Ids 0 to 22 are present; for
   * example 16 gives "viewModel" and 0 gives "_all". Any other id, such as 23 or -1, yields null
   * from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys runs that class's static initializer, once only.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /** BR id to name, for the data-binding runtime's messages and for MergedDataBinderMapper. */
  private static class InnerBrLookup {
    /**
     * Capacity 23 matches the keys 0 through 22 put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(23);

    static {
      // Key 0 holds "_all"; the keys then run without gaps to 22, so the table has 23 entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "tagersVisible");
      sKeys.put(2, "activity");
      sKeys.put(3, "rank");
      sKeys.put(4, "currentPage");
      sKeys.put(5, "messageCount");
      sKeys.put(6, "result");
      // itemClickListener (7), clickListener (10), listener (11) and onClickListener (20) are four
      // separate ids; a lookup returns only the name stored under the exact number given.
      sKeys.put(7, "itemClickListener");
      sKeys.put(8, "visible");
      sKeys.put(9, "value");
      sKeys.put(10, "clickListener");
      sKeys.put(11, "listener");
      sKeys.put(12, "modeIndex");
      sKeys.put(13, "loading");
      sKeys.put(14, "fragment");
      sKeys.put(15, "model");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "visibility");
      sKeys.put(18, "position");
      sKeys.put(19, "normalMode");
      sKeys.put(20, "onClickListener");
      sKeys.put(21, "room");
      // Last entry, key 22.
      sKeys.put(22, "tipEnabled");
    }
  }

  /**
   * Returns the mappers to consult alongside this one: the androidx baseAdapters mapper first,
   * then a new instance of this same class. A fresh list is built on every call.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two entries added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalveren.miaolive.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the tag-to-layout map. Its static block runs on the first access to
   * layoutIdsByTag, which only getLayoutId performs, so the map is never built if getLayoutId is
   * never called.
   */
  private static class LayoutIdLookup {
    /**
     * The requested size of 228 equals the number of entries: 226 layouts plus two extra tags for
     * the zh-rTW and en variants of login_module_layout.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(228);

    static {
      // Every key is the exact string a block method compares against, and every value is an
      // R.layout id that sparseLayoutIds maps to a local index. A tag looked up here and then
      // passed, with its view, to getDataBinder therefore lands on the case that accepts it.
      layoutIdsByTag.put("layout/activity_chat_room_manager_list_0", R.layout.activity_chat_room_manager_list);
      layoutIdsByTag.put("layout/activity_create_lottery_0", R.layout.activity_create_lottery);
      layoutIdsByTag.put("layout/activity_draw_lottery_0", R.layout.activity_draw_lottery);
      layoutIdsByTag.put("layout/activity_effect_setting_0", R.layout.activity_effect_setting);
      layoutIdsByTag.put("layout/activity_live_room_manager_0", R.layout.activity_live_room_manager);
      layoutIdsByTag.put("layout/activity_lottery_center_0", R.layout.activity_lottery_center);
      layoutIdsByTag.put("layout/activity_lottery_info_0", R.layout.activity_lottery_info);
      layoutIdsByTag.put("layout/activity_lottery_list_0", R.layout.activity_lottery_list);
      layoutIdsByTag.put("layout/activity_lottery_record_0", R.layout.activity_lottery_record);
      layoutIdsByTag.put("layout/activity_me_guard_0", R.layout.activity_me_guard);
      layoutIdsByTag.put("layout/activity_my_lottery_manager_0", R.layout.activity_my_lottery_manager);
      layoutIdsByTag.put("layout/activity_recharge_new_0", R.layout.activity_recharge_new);
      layoutIdsByTag.put("layout/activity_room_edit_0", R.layout.activity_room_edit);
      layoutIdsByTag.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      layoutIdsByTag.put("layout/activity_security_privacy_0", R.layout.activity_security_privacy);
      layoutIdsByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdsByTag.put("layout/activity_user_hide_setting_0", R.layout.activity_user_hide_setting);
      layoutIdsByTag.put("layout/activity_voice_room_setting_0", R.layout.activity_voice_room_setting);
      layoutIdsByTag.put("layout/anchor_detail_head_layout_0", R.layout.anchor_detail_head_layout);
      layoutIdsByTag.put("layout/beauty_layout_0", R.layout.beauty_layout);
      layoutIdsByTag.put("layout/campaign_item_fragment_0", R.layout.campaign_item_fragment);
      layoutIdsByTag.put("layout/chat_bottom_handle_0", R.layout.chat_bottom_handle);
      layoutIdsByTag.put("layout/chat_room_anchor_view_0", R.layout.chat_room_anchor_view);
      layoutIdsByTag.put("layout/df_chat_room_set_time_0", R.layout.df_chat_room_set_time);
      layoutIdsByTag.put("layout/df_open_play_0", R.layout.df_open_play);
      layoutIdsByTag.put("layout/dialog_blind_box_0", R.layout.dialog_blind_box);
      layoutIdsByTag.put("layout/dialog_blind_box_drawe_0", R.layout.dialog_blind_box_drawe);
      layoutIdsByTag.put("layout/dialog_chat_room_notice_0", R.layout.dialog_chat_room_notice);
      layoutIdsByTag.put("layout/dialog_free_up_0", R.layout.dialog_free_up);
      layoutIdsByTag.put("layout/dialog_red_active_0", R.layout.dialog_red_active);
      layoutIdsByTag.put("layout/dialog_red_packet_cover_0", R.layout.dialog_red_packet_cover);
      layoutIdsByTag.put("layout/dialog_red_packet_receive_0", R.layout.dialog_red_packet_receive);
      layoutIdsByTag.put("layout/dialog_room_tourist_tip_0", R.layout.dialog_room_tourist_tip);
      layoutIdsByTag.put("layout/dialog_room_wx_public_number_0", R.layout.dialog_room_wx_public_number);
      layoutIdsByTag.put("layout/dialog_splash_tip_df_0", R.layout.dialog_splash_tip_df);
      layoutIdsByTag.put("layout/dialog_tourist_bind_account_0", R.layout.dialog_tourist_bind_account);
      layoutIdsByTag.put("layout/dialog_tourist_guide_0", R.layout.dialog_tourist_guide);
      layoutIdsByTag.put("layout/dialog_upperwheat_0", R.layout.dialog_upperwheat);
      layoutIdsByTag.put("layout/dialog_upperwheat_voice_0", R.layout.dialog_upperwheat_voice);
      layoutIdsByTag.put("layout/dialog_voice_close_more_0", R.layout.dialog_voice_close_more);
      layoutIdsByTag.put("layout/dialog_voice_invite_audio_0", R.layout.dialog_voice_invite_audio);
      layoutIdsByTag.put("layout/dialog_voice_invite_enter_0", R.layout.dialog_voice_invite_enter);
      layoutIdsByTag.put("layout/dialog_voice_room_notice_0", R.layout.dialog_voice_room_notice);
      layoutIdsByTag.put("layout/discovery_fragment_0", R.layout.discovery_fragment);
      layoutIdsByTag.put("layout/emoji_list_item_0", R.layout.emoji_list_item);
      layoutIdsByTag.put("layout/emoji_panel_df_0", R.layout.emoji_panel_df);
      layoutIdsByTag.put("layout/find_rank_item_0", R.layout.find_rank_item);
      layoutIdsByTag.put("layout/five_hundred_lottery_fragment_0", R.layout.five_hundred_lottery_fragment);
      layoutIdsByTag.put("layout/follow_anchor_fragment_0", R.layout.follow_anchor_fragment);
      layoutIdsByTag.put("layout/follow_anchor_list_item_0", R.layout.follow_anchor_list_item);
      layoutIdsByTag.put("layout/follow_fragment_0", R.layout.follow_fragment);
      layoutIdsByTag.put("layout/fragment_account_logout_0", R.layout.fragment_account_logout);
      layoutIdsByTag.put("layout/fragment_account_safe_0", R.layout.fragment_account_safe);
      layoutIdsByTag.put("layout/fragment_audience_0", R.layout.fragment_audience);
      layoutIdsByTag.put("layout/fragment_confirm_dialog_0", R.layout.fragment_confirm_dialog);
      layoutIdsByTag.put("layout/fragment_edit_password_0", R.layout.fragment_edit_password);
      layoutIdsByTag.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      layoutIdsByTag.put("layout/fragment_end_live_new_0", R.layout.fragment_end_live_new);
      layoutIdsByTag.put("layout/fragment_exit_follow_0", R.layout.fragment_exit_follow);
      layoutIdsByTag.put("layout/fragment_filter_setting_0", R.layout.fragment_filter_setting);
      layoutIdsByTag.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      layoutIdsByTag.put("layout/fragment_grape_discovery_0", R.layout.fragment_grape_discovery);
      layoutIdsByTag.put("layout/fragment_grape_me_0", R.layout.fragment_grape_me);
      layoutIdsByTag.put("layout/fragment_guard_me_0", R.layout.fragment_guard_me);
      layoutIdsByTag.put("layout/fragment_home_message_0", R.layout.fragment_home_message);
      layoutIdsByTag.put("layout/fragment_join_lottery_0", R.layout.fragment_join_lottery);
      layoutIdsByTag.put("layout/fragment_live_preview_0", R.layout.fragment_live_preview);
      layoutIdsByTag.put("layout/fragment_login_normal_0", R.layout.fragment_login_normal);
      layoutIdsByTag.put("layout/fragment_logout_checking_0", R.layout.fragment_logout_checking);
      layoutIdsByTag.put("layout/fragment_lottery_detail_0", R.layout.fragment_lottery_detail);
      layoutIdsByTag.put("layout/fragment_lottery_draw_0", R.layout.fragment_lottery_draw);
      layoutIdsByTag.put("layout/fragment_man_made_auth_finish_0", R.layout.fragment_man_made_auth_finish);
      layoutIdsByTag.put("layout/fragment_me_guard_0", R.layout.fragment_me_guard);
      layoutIdsByTag.put("layout/fragment_me_new_0", R.layout.fragment_me_new);
      layoutIdsByTag.put("layout/fragment_mic_invite_0", R.layout.fragment_mic_invite);
      layoutIdsByTag.put("layout/fragment_search_city_0", R.layout.fragment_search_city);
      layoutIdsByTag.put("layout/fragment_search_user_0", R.layout.fragment_search_user);
      layoutIdsByTag.put("layout/fragment_split_room_task_0", R.layout.fragment_split_room_task);
      layoutIdsByTag.put("layout/fragment_sticker_template_0", R.layout.fragment_sticker_template);
      layoutIdsByTag.put("layout/fragment_suggest_follow_0", R.layout.fragment_suggest_follow);
      layoutIdsByTag.put("layout/fragment_vip_seat_0", R.layout.fragment_vip_seat);
      layoutIdsByTag.put("layout/fragment_voice_0", R.layout.fragment_voice);
      layoutIdsByTag.put("layout/fragment_voice_talk_0", R.layout.fragment_voice_talk);
      layoutIdsByTag.put("layout/gift_tab_viewpager_0", R.layout.gift_tab_viewpager);
      layoutIdsByTag.put("layout/grape_home_fragment_0", R.layout.grape_home_fragment);
      layoutIdsByTag.put("layout/grape_home_toolbar_layout_0", R.layout.grape_home_toolbar_layout);
      layoutIdsByTag.put("layout/grape_hot_anchor_fragment_0", R.layout.grape_hot_anchor_fragment);
      layoutIdsByTag.put("layout/grape_hot_anchor_list_item_0", R.layout.grape_hot_anchor_list_item);
      layoutIdsByTag.put("layout/grape_item_multiplayer_video_0", R.layout.grape_item_multiplayer_video);
      layoutIdsByTag.put("layout/guard_me_list_item_0", R.layout.guard_me_list_item);
      layoutIdsByTag.put("layout/guide_sequence_view_0", R.layout.guide_sequence_view);
      layoutIdsByTag.put("layout/home_activity_0", R.layout.home_activity);
      layoutIdsByTag.put("layout/home_fragment_0", R.layout.home_fragment);
      layoutIdsByTag.put("layout/home_toolbar_layout_0", R.layout.home_toolbar_layout);
      layoutIdsByTag.put("layout/horizontal_padding_line_0", R.layout.horizontal_padding_line);
      layoutIdsByTag.put("layout/hot_ad_list_item_0", R.layout.hot_ad_list_item);
      layoutIdsByTag.put("layout/hot_anchor_fragment_0", R.layout.hot_anchor_fragment);
      layoutIdsByTag.put("layout/hot_anchor_list_item_0", R.layout.hot_anchor_list_item);
      layoutIdsByTag.put("layout/hot_anchor_list_top_item_0", R.layout.hot_anchor_list_top_item);
      layoutIdsByTag.put("layout/hot_rec_anchor_view_0", R.layout.hot_rec_anchor_view);
      layoutIdsByTag.put("layout/hot_tab_list_item_0", R.layout.hot_tab_list_item);
      layoutIdsByTag.put("layout/include_draw_lottery_0", R.layout.include_draw_lottery);
      layoutIdsByTag.put("layout/include_filter_blur_0", R.layout.include_filter_blur);
      layoutIdsByTag.put("layout/include_lottery_progress_0", R.layout.include_lottery_progress);
      layoutIdsByTag.put("layout/include_lottery_type1_0", R.layout.include_lottery_type1);
      layoutIdsByTag.put("layout/include_lottery_type2_0", R.layout.include_lottery_type2);
      layoutIdsByTag.put("layout/include_svga_head_layout_0", R.layout.include_svga_head_layout);
      layoutIdsByTag.put("layout/interaction_lottery_fragment_0", R.layout.interaction_lottery_fragment);
      layoutIdsByTag.put("layout/item_ad_anchor_0", R.layout.item_ad_anchor);
      layoutIdsByTag.put("layout/item_banner_lottery_0", R.layout.item_banner_lottery);
      layoutIdsByTag.put("layout/item_blind_box_draw_gift_0", R.layout.item_blind_box_draw_gift);
      layoutIdsByTag.put("layout/item_blind_box_gift_0", R.layout.item_blind_box_gift);
      layoutIdsByTag.put("layout/item_chat_guard_0", R.layout.item_chat_guard);
      layoutIdsByTag.put("layout/item_chat_room_anchor_0", R.layout.item_chat_room_anchor);
      layoutIdsByTag.put("layout/item_chat_room_manager_0", R.layout.item_chat_room_manager);
      layoutIdsByTag.put("layout/item_chat_room_notice_0", R.layout.item_chat_room_notice);
      layoutIdsByTag.put("layout/item_drawer_0", R.layout.item_drawer);
      layoutIdsByTag.put("layout/item_empty_0", R.layout.item_empty);
      layoutIdsByTag.put("layout/item_friend_0", R.layout.item_friend);
      layoutIdsByTag.put("layout/item_gift_0", R.layout.item_gift);
      layoutIdsByTag.put("layout/item_gift_anchor_0", R.layout.item_gift_anchor);
      layoutIdsByTag.put("layout/item_gift_package_0", R.layout.item_gift_package);
      layoutIdsByTag.put("layout/item_home_banner_0", R.layout.item_home_banner);
      layoutIdsByTag.put("layout/item_list_roam_0", R.layout.item_list_roam);
      layoutIdsByTag.put("layout/item_live_room_manager_0", R.layout.item_live_room_manager);
      layoutIdsByTag.put("layout/item_live_room_manager_head_0", R.layout.item_live_room_manager_head);
      layoutIdsByTag.put("layout/item_lottery_0", R.layout.item_lottery);
      layoutIdsByTag.put("layout/item_lottery_list_0", R.layout.item_lottery_list);
      layoutIdsByTag.put("layout/item_lottery_manager_0", R.layout.item_lottery_manager);
      layoutIdsByTag.put("layout/item_me_fragment_0", R.layout.item_me_fragment);
      layoutIdsByTag.put("layout/item_me_grape_fragment_0", R.layout.item_me_grape_fragment);
      layoutIdsByTag.put("layout/item_message_red_give_0", R.layout.item_message_red_give);
      layoutIdsByTag.put("layout/item_message_red_grab_0", R.layout.item_message_red_grab);
      layoutIdsByTag.put("layout/item_message_vip_0", R.layout.item_message_vip);
      layoutIdsByTag.put("layout/item_multiplayer_video_0", R.layout.item_multiplayer_video);
      layoutIdsByTag.put("layout/item_pk_contri_0", R.layout.item_pk_contri);
      layoutIdsByTag.put("layout/item_recommend_0", R.layout.item_recommend);
      layoutIdsByTag.put("layout/item_recycle_message_0", R.layout.item_recycle_message);
      layoutIdsByTag.put("layout/item_red_packet_member_0", R.layout.item_red_packet_member);
      layoutIdsByTag.put("layout/item_red_packet_rank_0", R.layout.item_red_packet_rank);
      layoutIdsByTag.put("layout/item_room_function_0", R.layout.item_room_function);
      layoutIdsByTag.put("layout/item_room_manager_0", R.layout.item_room_manager);
      layoutIdsByTag.put("layout/item_search_0", R.layout.item_search);
      layoutIdsByTag.put("layout/item_search_anchor_0", R.layout.item_search_anchor);
      layoutIdsByTag.put("layout/item_setting_manager_0", R.layout.item_setting_manager);
      layoutIdsByTag.put("layout/item_sticker_template_0", R.layout.item_sticker_template);
      layoutIdsByTag.put("layout/item_suggest_follow_0", R.layout.item_suggest_follow);
      layoutIdsByTag.put("layout/item_text_image_0", R.layout.item_text_image);
      layoutIdsByTag.put("layout/item_upper_wheat_0", R.layout.item_upper_wheat);
      layoutIdsByTag.put("layout/item_upper_wheat_voice_0", R.layout.item_upper_wheat_voice);
      layoutIdsByTag.put("layout/item_video_anchor_view_0", R.layout.item_video_anchor_view);
      layoutIdsByTag.put("layout/item_vip_seat_0", R.layout.item_vip_seat);
      layoutIdsByTag.put("layout/item_vip_user_0", R.layout.item_vip_user);
      layoutIdsByTag.put("layout/item_voice_room_0", R.layout.item_voice_room);
      layoutIdsByTag.put("layout/layout_account_logout_0", R.layout.layout_account_logout);
      layoutIdsByTag.put("layout/layout_banner_in_0", R.layout.layout_banner_in);
      layoutIdsByTag.put("layout/layout_banner_out_0", R.layout.layout_banner_out);
      layoutIdsByTag.put("layout/layout_banner_room_act_0", R.layout.layout_banner_room_act);
      layoutIdsByTag.put("layout/layout_banner_room_act_voice_0", R.layout.layout_banner_room_act_voice);
      layoutIdsByTag.put("layout/layout_banner_splash_0", R.layout.layout_banner_splash);
      layoutIdsByTag.put("layout/layout_guard_add_0", R.layout.layout_guard_add);
      layoutIdsByTag.put("layout/layout_guard_star_0", R.layout.layout_guard_star);
      layoutIdsByTag.put("layout/layout_guard_user_0", R.layout.layout_guard_user);
      layoutIdsByTag.put("layout/layout_input_0", R.layout.layout_input);
      layoutIdsByTag.put("layout/layout_login_agree_0", R.layout.layout_login_agree);
      layoutIdsByTag.put("layout/live_broadcast_fragment_0", R.layout.live_broadcast_fragment);
      layoutIdsByTag.put("layout/location_list_fragment_0", R.layout.location_list_fragment);
      // Default-folder tag for login_module_layout; the two entries after it map other folder tags
      // to the same R.layout id.
      layoutIdsByTag.put("layout/login_module_layout_0", R.layout.login_module_layout);
      // Second key for the same id: the layout-zh-rTW tag, which createBindingFor151To200 turns
      // into MenuItemThreeBinding.
      layoutIdsByTag.put("layout-zh-rTW/login_module_layout_0", R.layout.login_module_layout);
      // Third key for the same id: the layout-en tag, built as MenuItemOneBinding; these three
      // keys are why the map holds 228 entries for 226 layouts.
      layoutIdsByTag.put("layout-en/login_module_layout_0", R.layout.login_module_layout);
      layoutIdsByTag.put("layout/lottery_center_item_0", R.layout.lottery_center_item);
      layoutIdsByTag.put("layout/lottery_record_item_0", R.layout.lottery_record_item);
      layoutIdsByTag.put("layout/lottery_rst_fragment_0", R.layout.lottery_rst_fragment);
      layoutIdsByTag.put("layout/main_fragment_0", R.layout.main_fragment);
      layoutIdsByTag.put("layout/me_fans_activity_0", R.layout.me_fans_activity);
      layoutIdsByTag.put("layout/me_follow_activity_0", R.layout.me_follow_activity);
      layoutIdsByTag.put("layout/me_follow_list_item_0", R.layout.me_follow_list_item);
      layoutIdsByTag.put("layout/me_guard_list_item_0", R.layout.me_guard_list_item);
      layoutIdsByTag.put("layout/mounts_df_0", R.layout.mounts_df);
      layoutIdsByTag.put("layout/multiplay_list_fragment_0", R.layout.multiplay_list_fragment);
      layoutIdsByTag.put("layout/package_viewpager_0", R.layout.package_viewpager);
      layoutIdsByTag.put("layout/phone_bind_fragment_0", R.layout.phone_bind_fragment);
      layoutIdsByTag.put("layout/pk_follow_anchor_item_layout_0", R.layout.pk_follow_anchor_item_layout);
      layoutIdsByTag.put("layout/pk_follow_anchor_layout_0", R.layout.pk_follow_anchor_layout);
      layoutIdsByTag.put("layout/pk_invite_0", R.layout.pk_invite);
      layoutIdsByTag.put("layout/pk_punish_0", R.layout.pk_punish);
      layoutIdsByTag.put("layout/pk_success_0", R.layout.pk_success);
      layoutIdsByTag.put("layout/pk_user_contribution_activity_0", R.layout.pk_user_contribution_activity);
      layoutIdsByTag.put("layout/public_anchor_preview_view_0", R.layout.public_anchor_preview_view);
      layoutIdsByTag.put("layout/pussycat_hot_anchor_list_item_0", R.layout.pussycat_hot_anchor_list_item);
      layoutIdsByTag.put("layout/pussycat_item_ad_anchor_0", R.layout.pussycat_item_ad_anchor);
      layoutIdsByTag.put("layout/pussycat_item_multiplayer_video_0", R.layout.pussycat_item_multiplayer_video);
      layoutIdsByTag.put("layout/pussycat_item_voice_room_0", R.layout.pussycat_item_voice_room);
      layoutIdsByTag.put("layout/pussycat_open_play_popup_0", R.layout.pussycat_open_play_popup);
      layoutIdsByTag.put("layout/recharge_lottery_fragment_0", R.layout.recharge_lottery_fragment);
      layoutIdsByTag.put("layout/recommended_anchor_item_0", R.layout.recommended_anchor_item);
      layoutIdsByTag.put("layout/room_card_df_0", R.layout.room_card_df);
      layoutIdsByTag.put("layout/room_input_chat_0", R.layout.room_input_chat);
      layoutIdsByTag.put("layout/room_task_item_layout_0", R.layout.room_task_item_layout);
      layoutIdsByTag.put("layout/rv_guest_layout_0", R.layout.rv_guest_layout);
      layoutIdsByTag.put("layout/same_item_list_0", R.layout.same_item_list);
      layoutIdsByTag.put("layout/select_chat_item_list_0", R.layout.select_chat_item_list);
      layoutIdsByTag.put("layout/send_gift_lottery_fragment_0", R.layout.send_gift_lottery_fragment);
      layoutIdsByTag.put("layout/svga_anim_fragment_0", R.layout.svga_anim_fragment);
      layoutIdsByTag.put("layout/svga_anim_fragment_video_chat_0", R.layout.svga_anim_fragment_video_chat);
      layoutIdsByTag.put("layout/user_card_df_0", R.layout.user_card_df);
      layoutIdsByTag.put("layout/user_center_activity_0", R.layout.user_center_activity);
      layoutIdsByTag.put("layout/user_detail_fragment_0", R.layout.user_detail_fragment);
      layoutIdsByTag.put("layout/video_fragment_0", R.layout.video_fragment);
      layoutIdsByTag.put("layout/view_home_barrage_control_0", R.layout.view_home_barrage_control);
      layoutIdsByTag.put("layout/view_modify_sex_information_0", R.layout.view_modify_sex_information);
      layoutIdsByTag.put("layout/view_red_active_input_0", R.layout.view_red_active_input);
      layoutIdsByTag.put("layout/view_room_gift_panel_0", R.layout.view_room_gift_panel);
      layoutIdsByTag.put("layout/view_search_no_result_0", R.layout.view_search_no_result);
      layoutIdsByTag.put("layout/view_supertube_kit_0", R.layout.view_supertube_kit);
      layoutIdsByTag.put("layout/vip_df_0", R.layout.vip_df);
      layoutIdsByTag.put("layout/voice_empty_0", R.layout.voice_empty);
      layoutIdsByTag.put("layout/voice_list_fragment_0", R.layout.voice_list_fragment);
      layoutIdsByTag.put("layout/voice_password_verfy_0", R.layout.voice_password_verfy);
      layoutIdsByTag.put("layout/voice_pw_view_0", R.layout.voice_pw_view);
      layoutIdsByTag.put("layout/voice_talk_0", R.layout.voice_talk);
      layoutIdsByTag.put("layout/waist_home_fragment_0", R.layout.waist_home_fragment);
      layoutIdsByTag.put("layout/waist_home_toolbar_layout_0", R.layout.waist_home_toolbar_layout);
      layoutIdsByTag.put("layout/waist_hot_anchor_fragment_0", R.layout.waist_hot_anchor_fragment);
      layoutIdsByTag.put("layout/watch_end_fragment_0", R.layout.watch_end_fragment);
      layoutIdsByTag.put("layout/water_discovery_fragment_0", R.layout.water_discovery_fragment);
      layoutIdsByTag.put("layout/water_home_fragment_0", R.layout.water_home_fragment);
      // Last put; key and value match the final case of createBindingFor201To226 and the last
      // sparseLayoutIds entry.
      layoutIdsByTag.put("layout/water_hot_anchor_fragment_0", R.layout.water_hot_anchor_fragment);
    }
  }
}
