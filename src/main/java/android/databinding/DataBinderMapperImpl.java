/*
 * Turns a layout resource id and an inflated root view into the matching binding object, and maps
 * layout tag strings and small binding ids back to layout ids and names. getDataBinder first reads
 * the root view's tag through requireTag, then checks that tag against the one string accepted for
 * the requested layout, and only then builds the binding. getLayoutId goes the other way, from a
 * tag string to a layout id, using a static map. convertBrIdToString reads a second static table.
 * Both tables live in nested holder classes, are shared by all instances and are filled once, on
 * first use; the class keeps no per-instance state.
 */
package android.databinding;

import android.view.View;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.databinding.ActivityAccountInfoBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityApplyTkBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityBalanceDetialBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityBindPhoneBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityCancleOrderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangeNicknameBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangePswBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangePwsUserBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityCommoditydetailsBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityConfirmationOrderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityEditeAddressBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityEvaluateListBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityEvaluateOrderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityFdListBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityFeedbackBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityForgetpassBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityHomeUserRiderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityIncomeDetailRiderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityIntegralBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityIntegralDetailBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityKfzxBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityMainBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityManagerAddressBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityMapBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityMessageRiderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetailUserBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetialRiderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetialTkBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderUserBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderdetailCommonBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityPayBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityPaySuccessBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityQiaodaoBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRealnameauthBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargeBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargePayBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargeSuccessBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderOrderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderWalletBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderhomeBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySearchBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySearchResultBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySelectAddressBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySettingBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySigninBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySmsBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityStartupPageBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivitySuccessRiderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityTxRiderBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityUserBanlanceBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityUserinfoBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityVersionCheckBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityWebBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityWelcomeBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding;
import com.dorrivik.xigangdachaoshi.databinding.ActivityZhuanquBinding;
import com.dorrivik.xigangdachaoshi.databinding.FragmentBuyBinding;
import com.dorrivik.xigangdachaoshi.databinding.FragmentCarBinding;
import com.dorrivik.xigangdachaoshi.databinding.FragmentMineBinding;
import com.dorrivik.xigangdachaoshi.databinding.FragmentShouyeBinding;
import com.dorrivik.xigangdachaoshi.databinding.FragmentWelcomeBinding;
import com.dorrivik.xigangdachaoshi.databinding.HeaderShouyeBinding;
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewBinding;
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewNomarginBinding;
import com.dorrivik.xigangdachaoshi.databinding.XrecyclerviewBinding;

/**
 * Maps 66 layouts both ways. The switch in getDataBinder turns a layout id into a binding, and
 * InnerLayoutIdLookup turns a tag into a layout id. Each case accepts one tag string, and that
 * same string is a key in InnerLayoutIdLookup for the same layout, listed in the same order, so a
 * tag that getLayoutId resolves is also accepted by the matching case.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
    
    /**
     * Sets no fields. All lookups go through static tables and a switch on constants, so any two
     * instances behave the same and it makes no difference which one a caller holds.
     */
    public DataBinderMapperImpl() {
    }
    // Returns the view's tag, failing when the bound root view carries none.
    private static Object requireTag(View view) {
        // The tag is read from the root view passed in, not from its children. The layout's root
        // is expected to carry a tag naming the layout and its variant.
        final Object tag = view.getTag();
        // A null tag stops here with a RuntimeException. Because of this, the
        // IllegalArgumentException thrown in the cases below only ever reports a non-null tag that
        // did not match.
        if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
        // The tag is returned as a plain Object. Callers compare it with a string literal on the
        // left, so a tag of another type never matches and never throws a ClassCastException.
        return tag;
    }
    /**
     * Builds the binding for layoutId from its inflated root view. The result comes from three
     * outcomes. For a known id with a matching tag, it returns a new binding. For a known id with
     * a missing or wrong tag, it throws. For an id with no case, it returns null. For example,
     * layoutId R.layout.activity_pay with a view tagged "layout/activity_pay_0" yields an
     * ActivityPayBinding.
     */
    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Java allows these R.layout fields as case labels only because they are compile-time int
        // constants. A duplicate id between two layouts would not compile, so each id reaches
        // exactly one case.
        switch(layoutId) {
            // Each case repeats the same three steps: require a tag, compare it with one exact
            // string, then build or throw. Tracing this case, an xrecyclerview root tagged
            // "layout/xrecyclerview_0" returns an XrecyclerviewBinding, while the same view tagged
            // "layout/xrecyclerview_1" throws.
            case  R.layout.xrecyclerview: {
                // The tag is fetched before the comparison so that an untagged root fails inside
                // requireTag with its own message, rather than reaching the invalid-tag error with
                // "null" in it.
                final Object tag = requireTag(view);
                // The comparison is an exact equals on the whole string, with no prefix or suffix
                // matching. So "layout/layout_xrecyclerview_0", which contains this tag as a
                // suffix, is not accepted here.
                if ("layout/xrecyclerview_0".equals(tag)) {
                    // The binding receives the caller's bindingComponent and the same root view
                    // whose tag was just checked. No copy or re-inflation happens in this class.
                    return new XrecyclerviewBinding(bindingComponent, view);
                }
                // The message embeds the received tag through string concatenation. For example, a
                // view tagged "layout/activity_main_0" passed with this id gives "The tag for
                // xrecyclerview is invalid. Received: layout/activity_main_0", which shows that
                // the view and the id came from different layouts.
                throw new IllegalArgumentException("The tag for xrecyclerview is invalid. Received: " + tag);
            }
            // activity_recharge is matched separately from activity_recharge_pay and
            // activity_recharge_success further down. Their tags differ after the shared prefix,
            // and equals compares whole strings, so none of the three accepts another's tag.
            case  R.layout.activity_recharge: {
                final Object tag = requireTag(view);
                if ("layout/activity_recharge_0".equals(tag)) {
                    return new ActivityRechargeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
            }
            case  R.layout.activity_account_info: {
                final Object tag = requireTag(view);
                if ("layout/activity_account_info_0".equals(tag)) {
                    return new ActivityAccountInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
            }
            // If this case and the layout tagged "layout/activity_income_detail_rider_0" fall out
            // of step, getDataBinder throws even though getLayoutId still resolves the tag. Both
            // the case string and the map key have to change together.
            case  R.layout.activity_income_detail_rider: {
                final Object tag = requireTag(view);
                if ("layout/activity_income_detail_rider_0".equals(tag)) {
                    return new ActivityIncomeDetailRiderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_income_detail_rider is invalid. Received: " + tag);
            }
            case  R.layout.fragment_welcome: {
                final Object tag = requireTag(view);
                if ("layout/fragment_welcome_0".equals(tag)) {
                    return new FragmentWelcomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            // layout_xrecyclerview has its own id and its own tag, distinct from xrecyclerview
            // above and from layout_xrecyclerview_nomargin and activity_xrecyclerview below. The
            // four cases return four different binding classes.
            case  R.layout.layout_xrecyclerview: {
                final Object tag = requireTag(view);
                if ("layout/layout_xrecyclerview_0".equals(tag)) {
                    return new LayoutXrecyclerviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_xrecyclerview is invalid. Received: " + tag);
            }
            case  R.layout.activity_map: {
                final Object tag = requireTag(view);
                if ("layout/activity_map_0".equals(tag)) {
                    return new ActivityMapBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
            }
            // For activity_pay, a view tagged "layout/activity_pay_success_0" is rejected, because
            // that is the tag accepted by the activity_pay_success case. Passing the success
            // screen's view with this id throws IllegalArgumentException.
            case  R.layout.activity_pay: {
                final Object tag = requireTag(view);
                if ("layout/activity_pay_0".equals(tag)) {
                    return new ActivityPayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
            }
            case  R.layout.activity_sms: {
                final Object tag = requireTag(view);
                if ("layout/activity_sms_0".equals(tag)) {
                    return new ActivitySmsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sms is invalid. Received: " + tag);
            }
            case  R.layout.activity_web: {
                final Object tag = requireTag(view);
                if ("layout/activity_web_0".equals(tag)) {
                    return new ActivityWebBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            }
            case  R.layout.activity_forgetpass: {
                final Object tag = requireTag(view);
                if ("layout/activity_forgetpass_0".equals(tag)) {
                    return new ActivityForgetpassBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgetpass is invalid. Received: " + tag);
            }
            case  R.layout.activity_select_address: {
                final Object tag = requireTag(view);
                if ("layout/activity_select_address_0".equals(tag)) {
                    return new ActivitySelectAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_address is invalid. Received: " + tag);
            }
            case  R.layout.activity_message_rider: {
                final Object tag = requireTag(view);
                if ("layout/activity_message_rider_0".equals(tag)) {
                    return new ActivityMessageRiderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_rider is invalid. Received: " + tag);
            }
            // activity_pay_success pairs only with "layout/activity_pay_success_0". A caller
            // holding that view has to pass R.layout.activity_pay_success, not
            // R.layout.activity_pay, to get an ActivityPaySuccessBinding.
            case  R.layout.activity_pay_success: {
                final Object tag = requireTag(view);
                if ("layout/activity_pay_success_0".equals(tag)) {
                    return new ActivityPaySuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
            }
            case  R.layout.activity_setting: {
                final Object tag = requireTag(view);
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            // activity_search_result and activity_search further down differ only by a suffix in
            // both id and tag. An exact match keeps a search-result view from being bound as a
            // plain search screen.
            case  R.layout.activity_search_result: {
                final Object tag = requireTag(view);
                if ("layout/activity_search_result_0".equals(tag)) {
                    return new ActivitySearchResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
            }
            case  R.layout.activity_riderhome: {
                final Object tag = requireTag(view);
                if ("layout/activity_riderhome_0".equals(tag)) {
                    return new ActivityRiderhomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_riderhome is invalid. Received: " + tag);
            }
            case  R.layout.activity_realnameauth: {
                final Object tag = requireTag(view);
                if ("layout/activity_realnameauth_0".equals(tag)) {
                    return new ActivityRealnameauthBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_realnameauth is invalid. Received: " + tag);
            }
            // layout_xrecyclerview_nomargin accepts only its full tag.
            // "layout/layout_xrecyclerview_0" belongs to the earlier case and throws here, even
            // though the two names share their first part.
            case  R.layout.layout_xrecyclerview_nomargin: {
                final Object tag = requireTag(view);
                if ("layout/layout_xrecyclerview_nomargin_0".equals(tag)) {
                    return new LayoutXrecyclerviewNomarginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_xrecyclerview_nomargin is invalid. Received: " + tag);
            }
            case  R.layout.activity_commoditydetails: {
                final Object tag = requireTag(view);
                if ("layout/activity_commoditydetails_0".equals(tag)) {
                    return new ActivityCommoditydetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_commoditydetails is invalid. Received: " + tag);
            }
            case  R.layout.activity_balance_detial: {
                final Object tag = requireTag(view);
                if ("layout/activity_balance_detial_0".equals(tag)) {
                    return new ActivityBalanceDetialBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_detial is invalid. Received: " + tag);
            }
            // Fragment layouts go through the same path as activity layouts. The switch makes no
            // distinction by kind, only by id and tag.
            case  R.layout.fragment_mine: {
                final Object tag = requireTag(view);
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new FragmentMineBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            }
            case  R.layout.activity_order_detail_user: {
                final Object tag = requireTag(view);
                if ("layout/activity_order_detail_user_0".equals(tag)) {
                    return new ActivityOrderDetailUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detail_user is invalid. Received: " + tag);
            }
            // The tag string is written here exactly as the layout name appears in the R.layout
            // field. Keeping the two spellings identical is what lets this case and its map entry
            // line up.
            case  R.layout.activity_cancle_order: {
                final Object tag = requireTag(view);
                if ("layout/activity_cancle_order_0".equals(tag)) {
                    return new ActivityCancleOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cancle_order is invalid. Received: " + tag);
            }
            case  R.layout.activity_confirmation_order: {
                final Object tag = requireTag(view);
                if ("layout/activity_confirmation_order_0".equals(tag)) {
                    return new ActivityConfirmationOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirmation_order is invalid. Received: " + tag);
            }
            case  R.layout.activity_signin: {
                final Object tag = requireTag(view);
                if ("layout/activity_signin_0".equals(tag)) {
                    return new ActivitySigninBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
            }
            case  R.layout.fragment_buy: {
                final Object tag = requireTag(view);
                if ("layout/fragment_buy_0".equals(tag)) {
                    return new FragmentBuyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_buy is invalid. Received: " + tag);
            }
            // fragment_car has its own id and tag. Like every other case in this switch, the case
            // ends in either a return or a throw, so control never falls through into the next
            // case.
            case  R.layout.fragment_car: {
                final Object tag = requireTag(view);
                if ("layout/fragment_car_0".equals(tag)) {
                    return new FragmentCarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
            }
            case  R.layout.activity_change_psw: {
                final Object tag = requireTag(view);
                if ("layout/activity_change_psw_0".equals(tag)) {
                    return new ActivityChangePswBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_psw is invalid. Received: " + tag);
            }
            case  R.layout.activity_tx_rider: {
                final Object tag = requireTag(view);
                if ("layout/activity_tx_rider_0".equals(tag)) {
                    return new ActivityTxRiderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tx_rider is invalid. Received: " + tag);
            }
            case  R.layout.activity_apply_tk: {
                final Object tag = requireTag(view);
                if ("layout/activity_apply_tk_0".equals(tag)) {
                    return new ActivityApplyTkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_apply_tk is invalid. Received: " + tag);
            }
            // Two names in this switch differ by more than a suffix: activity_order_detial_tk here
            // and activity_order_detial_rider further down. Each has its own id, tag and binding
            // class, so renaming one layout means updating its case, its tag string and its map
            // entry together.
            case  R.layout.activity_order_detial_tk: {
                final Object tag = requireTag(view);
                if ("layout/activity_order_detial_tk_0".equals(tag)) {
                    return new ActivityOrderDetialTkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detial_tk is invalid. Received: " + tag);
            }
            case  R.layout.activity_evaluate_list: {
                final Object tag = requireTag(view);
                if ("layout/activity_evaluate_list_0".equals(tag)) {
                    return new ActivityEvaluateListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_evaluate_list is invalid. Received: " + tag);
            }
            // activity_search accepts "layout/activity_search_0" only. A root tagged
            // "layout/activity_search_result_0" passed with this id throws, because that tag
            // belongs to the earlier case.
            case  R.layout.activity_search: {
                final Object tag = requireTag(view);
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case  R.layout.activity_zhuanqu: {
                final Object tag = requireTag(view);
                if ("layout/activity_zhuanqu_0".equals(tag)) {
                    return new ActivityZhuanquBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zhuanqu is invalid. Received: " + tag);
            }
            case  R.layout.activity_feedback: {
                final Object tag = requireTag(view);
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case  R.layout.activity_kfzx: {
                final Object tag = requireTag(view);
                if ("layout/activity_kfzx_0".equals(tag)) {
                    return new ActivityKfzxBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_kfzx is invalid. Received: " + tag);
            }
            case  R.layout.activity_integral_detail: {
                final Object tag = requireTag(view);
                if ("layout/activity_integral_detail_0".equals(tag)) {
                    return new ActivityIntegralDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_integral_detail is invalid. Received: " + tag);
            }
            // Tracing activity_main: a root tagged "layout/activity_main_0" returns an
            // ActivityMainBinding. A root with no tag throws RuntimeException("view must have a
            // tag") from requireTag before any string comparison.
            case  R.layout.activity_main: {
                final Object tag = requireTag(view);
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  R.layout.activity_order_user: {
                final Object tag = requireTag(view);
                if ("layout/activity_order_user_0".equals(tag)) {
                    return new ActivityOrderUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_user is invalid. Received: " + tag);
            }
            case  R.layout.activity_change_nickname: {
                final Object tag = requireTag(view);
                if ("layout/activity_change_nickname_0".equals(tag)) {
                    return new ActivityChangeNicknameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_nickname is invalid. Received: " + tag);
            }
            case  R.layout.activity_bind_phone: {
                final Object tag = requireTag(view);
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    return new ActivityBindPhoneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            case  R.layout.activity_evaluate_order: {
                final Object tag = requireTag(view);
                if ("layout/activity_evaluate_order_0".equals(tag)) {
                    return new ActivityEvaluateOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_evaluate_order is invalid. Received: " + tag);
            }
            // activity_xrecyclerview is the fourth xrecyclerview-named case. Its tag
            // "layout/activity_xrecyclerview_0" is unique among them, so the id chosen by the
            // caller decides which binding class comes back.
            case  R.layout.activity_xrecyclerview: {
                final Object tag = requireTag(view);
                if ("layout/activity_xrecyclerview_0".equals(tag)) {
                    return new ActivityXrecyclerviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_xrecyclerview is invalid. Received: " + tag);
            }
            case  R.layout.activity_qiaodao: {
                final Object tag = requireTag(view);
                if ("layout/activity_qiaodao_0".equals(tag)) {
                    return new ActivityQiaodaoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_qiaodao is invalid. Received: " + tag);
            }
            // activity_change_pws_user and activity_change_psw earlier are separate layouts with
            // separate bindings. Each accepts only its own tag.
            case  R.layout.activity_change_pws_user: {
                final Object tag = requireTag(view);
                if ("layout/activity_change_pws_user_0".equals(tag)) {
                    return new ActivityChangePwsUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_pws_user is invalid. Received: " + tag);
            }
            case  R.layout.activity_home_user_rider: {
                final Object tag = requireTag(view);
                if ("layout/activity_home_user_rider_0".equals(tag)) {
                    return new ActivityHomeUserRiderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_home_user_rider is invalid. Received: " + tag);
            }
            // The layout named just "activity" accepts "layout/activity_0". Since equals compares
            // whole strings, a tag like "layout/activity_main_0" that starts with
            // "layout/activity_" is still rejected here.
            case  R.layout.activity: {
                final Object tag = requireTag(view);
                if ("layout/activity_0".equals(tag)) {
                    return new ActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity is invalid. Received: " + tag);
            }
            // activity_welcome and fragment_welcome are separate cases. A fragment_welcome root
            // passed with this id throws with its own tag shown in the message.
            case  R.layout.activity_welcome: {
                final Object tag = requireTag(view);
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new ActivityWelcomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            }
            case  R.layout.activity_order_detial_rider: {
                final Object tag = requireTag(view);
                if ("layout/activity_order_detial_rider_0".equals(tag)) {
                    return new ActivityOrderDetialRiderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detial_rider is invalid. Received: " + tag);
            }
            case  R.layout.activity_edite_address: {
                final Object tag = requireTag(view);
                if ("layout/activity_edite_address_0".equals(tag)) {
                    return new ActivityEditeAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edite_address is invalid. Received: " + tag);
            }
            case  R.layout.activity_version_check: {
                final Object tag = requireTag(view);
                if ("layout/activity_version_check_0".equals(tag)) {
                    return new ActivityVersionCheckBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_version_check is invalid. Received: " + tag);
            }
            // activity_orderdetail_common sits alongside the user, rider and tk order-detail
            // layouts. Each of these has its own case, so one screen's binding cannot be built
            // from another's view.
            case  R.layout.activity_orderdetail_common: {
                final Object tag = requireTag(view);
                if ("layout/activity_orderdetail_common_0".equals(tag)) {
                    return new ActivityOrderdetailCommonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_orderdetail_common is invalid. Received: " + tag);
            }
            case  R.layout.activity_user_banlance: {
                final Object tag = requireTag(view);
                if ("layout/activity_user_banlance_0".equals(tag)) {
                    return new ActivityUserBanlanceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_banlance is invalid. Received: " + tag);
            }
            case  R.layout.activity_manager_address: {
                final Object tag = requireTag(view);
                if ("layout/activity_manager_address_0".equals(tag)) {
                    return new ActivityManagerAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_manager_address is invalid. Received: " + tag);
            }
            // activity_recharge_success is the last of the three recharge-named cases. Its tag has
            // to be exactly "layout/activity_recharge_success_0".
            case  R.layout.activity_recharge_success: {
                final Object tag = requireTag(view);
                if ("layout/activity_recharge_success_0".equals(tag)) {
                    return new ActivityRechargeSuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge_success is invalid. Received: " + tag);
            }
            // fragment_shouye and header_shouye below are separate layouts. A header root passed
            // with this fragment's id is rejected by the tag check.
            case  R.layout.fragment_shouye: {
                final Object tag = requireTag(view);
                if ("layout/fragment_shouye_0".equals(tag)) {
                    return new FragmentShouyeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shouye is invalid. Received: " + tag);
            }
            case  R.layout.activity_rider_order: {
                final Object tag = requireTag(view);
                if ("layout/activity_rider_order_0".equals(tag)) {
                    return new ActivityRiderOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rider_order is invalid. Received: " + tag);
            }
            case  R.layout.activity_fd_list: {
                final Object tag = requireTag(view);
                if ("layout/activity_fd_list_0".equals(tag)) {
                    return new ActivityFdListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_fd_list is invalid. Received: " + tag);
            }
            case  R.layout.activity_success_rider: {
                final Object tag = requireTag(view);
                if ("layout/activity_success_rider_0".equals(tag)) {
                    return new ActivitySuccessRiderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_success_rider is invalid. Received: " + tag);
            }
            case  R.layout.activity_userinfo: {
                final Object tag = requireTag(view);
                if ("layout/activity_userinfo_0".equals(tag)) {
                    return new ActivityUserinfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
            }
            case  R.layout.activity_rider_wallet: {
                final Object tag = requireTag(view);
                if ("layout/activity_rider_wallet_0".equals(tag)) {
                    return new ActivityRiderWalletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rider_wallet is invalid. Received: " + tag);
            }
            // header_shouye goes through the same tag check. Any layout that reaches this method
            // needs a tagged root, whatever role it plays on screen.
            case  R.layout.header_shouye: {
                final Object tag = requireTag(view);
                if ("layout/header_shouye_0".equals(tag)) {
                    return new HeaderShouyeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for header_shouye is invalid. Received: " + tag);
            }
            case  R.layout.activity_integral: {
                final Object tag = requireTag(view);
                if ("layout/activity_integral_0".equals(tag)) {
                    return new ActivityIntegralBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_integral is invalid. Received: " + tag);
            }
            // activity_recharge_pay accepts only "layout/activity_recharge_pay_0". Tags for
            // activity_pay or activity_recharge passed with this id throw.
            case  R.layout.activity_recharge_pay: {
                final Object tag = requireTag(view);
                if ("layout/activity_recharge_pay_0".equals(tag)) {
                    return new ActivityRechargePayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recharge_pay is invalid. Received: " + tag);
            }
            // activity_startup_page is the last case. An id outside all 66 cases leaves the switch
            // without a match.
            case  R.layout.activity_startup_page: {
                final Object tag = requireTag(view);
                if ("layout/activity_startup_page_0".equals(tag)) {
                    return new ActivityStartupPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_startup_page is invalid. Received: " + tag);
            }
        }
        // Reached only for a layoutId that has no case, for example the id of a layout with no
        // binding class. It returns null without reading the view's tag, so callers must check for
        // null before using the result.
        return null;
    }
    /**
     * Gives the layout id for a root tag, using InnerLayoutIdLookup. For example,
     * "layout/activity_main_0" gives R.layout.activity_main. An unknown tag such as
     * "layout/activity_main_1", and a null tag, both give 0.
     */
    @Override
    public int getLayoutId(java.lang.String tag) {
        // A null tag returns 0 before touching the map. Since no null key is ever put into the
        // map, the answer for null is 0 either way.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer,
        // so the 66 entries are filled on the first call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The value is kept as an Integer and checked before unboxing. Returning tmpVal directly
        // when the map has no entry would throw a NullPointerException, so a missing tag is turned
        // into 0 instead.
        return tmpVal == null ? 0 : tmpVal;
    }
    /**
     * Looks up a binding id in InnerBrLookup. For example, 3 returns "pass" and 6 returns
     * "viewmodel". Any id outside 0 through 6 has no entry, and SparseArray.get returns null for
     * it.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }
    /**
     * The variant that takes several root views returns null for any input. None of the 66 layouts
     * here are bound through an array of roots; they all go through the single-view method above.
     */
    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }
    /**
     * Holds the table for convertBrIdToString. Being a nested static class, it is initialized only
     * when sKeys is first read, so callers that never convert ids never build it.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 7 matches the seven keys put below, 0 through 6, so the array never has to
         * grow while it is filled.
         */
        static android.util.SparseArray<java.lang.String> sKeys = new android.util.SparseArray<java.lang.String>(7);
        static {
            // The keys run 0 through 6 with no gaps, and the names are in alphabetical order. Keys
            // are set by hand, so adding a name means choosing its int and raising the capacity
            // above to match.
            sKeys.put(0, "_all");
            sKeys.put(1, "code");
            sKeys.put(2, "model");
            sKeys.put(3, "pass");
            sKeys.put(4, "password");
            sKeys.put(5, "phone");
            sKeys.put(6, "viewmodel");
        }
    }
    /**
     * Holds the tag-to-layout-id map used by getLayoutId. Like InnerBrLookup, it is filled in its
     * static initializer on first access, and after that the code shown only reads it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the requested capacity of 83 up to a table of 128 slots, with a resize
         * threshold of 96 at the default load factor of 0.75. That is above the 66 entries put
         * below, so filling the map never resizes it.
         */
        static java.util.HashMap<java.lang.String, java.lang.Integer> sKeys = new java.util.HashMap<java.lang.String, java.lang.Integer>(83);
        static {
            // Each key is the same string the matching getDataBinder case compares against, and
            // each value is the R.layout constant for that case. So getLayoutId on a tag, followed
            // by getDataBinder with the result, reaches the case that accepts that tag.
            sKeys.put("layout/xrecyclerview_0", com.dorrivik.xigangdachaoshi.R.layout.xrecyclerview);
            sKeys.put("layout/activity_recharge_0", com.dorrivik.xigangdachaoshi.R.layout.activity_recharge);
            sKeys.put("layout/activity_account_info_0", com.dorrivik.xigangdachaoshi.R.layout.activity_account_info);
            sKeys.put("layout/activity_income_detail_rider_0", com.dorrivik.xigangdachaoshi.R.layout.activity_income_detail_rider);
            sKeys.put("layout/fragment_welcome_0", com.dorrivik.xigangdachaoshi.R.layout.fragment_welcome);
            sKeys.put("layout/layout_xrecyclerview_0", com.dorrivik.xigangdachaoshi.R.layout.layout_xrecyclerview);
            sKeys.put("layout/activity_map_0", com.dorrivik.xigangdachaoshi.R.layout.activity_map);
            sKeys.put("layout/activity_pay_0", com.dorrivik.xigangdachaoshi.R.layout.activity_pay);
            sKeys.put("layout/activity_sms_0", com.dorrivik.xigangdachaoshi.R.layout.activity_sms);
            sKeys.put("layout/activity_web_0", com.dorrivik.xigangdachaoshi.R.layout.activity_web);
            sKeys.put("layout/activity_forgetpass_0", com.dorrivik.xigangdachaoshi.R.layout.activity_forgetpass);
            sKeys.put("layout/activity_select_address_0", com.dorrivik.xigangdachaoshi.R.layout.activity_select_address);
            sKeys.put("layout/activity_message_rider_0", com.dorrivik.xigangdachaoshi.R.layout.activity_message_rider);
            sKeys.put("layout/activity_pay_success_0", com.dorrivik.xigangdachaoshi.R.layout.activity_pay_success);
            sKeys.put("layout/activity_setting_0", com.dorrivik.xigangdachaoshi.R.layout.activity_setting);
            sKeys.put("layout/activity_search_result_0", com.dorrivik.xigangdachaoshi.R.layout.activity_search_result);
            sKeys.put("layout/activity_riderhome_0", com.dorrivik.xigangdachaoshi.R.layout.activity_riderhome);
            sKeys.put("layout/activity_realnameauth_0", com.dorrivik.xigangdachaoshi.R.layout.activity_realnameauth);
            sKeys.put("layout/layout_xrecyclerview_nomargin_0", com.dorrivik.xigangdachaoshi.R.layout.layout_xrecyclerview_nomargin);
            sKeys.put("layout/activity_commoditydetails_0", com.dorrivik.xigangdachaoshi.R.layout.activity_commoditydetails);
            sKeys.put("layout/activity_balance_detial_0", com.dorrivik.xigangdachaoshi.R.layout.activity_balance_detial);
            sKeys.put("layout/fragment_mine_0", com.dorrivik.xigangdachaoshi.R.layout.fragment_mine);
            sKeys.put("layout/activity_order_detail_user_0", com.dorrivik.xigangdachaoshi.R.layout.activity_order_detail_user);
            sKeys.put("layout/activity_cancle_order_0", com.dorrivik.xigangdachaoshi.R.layout.activity_cancle_order);
            sKeys.put("layout/activity_confirmation_order_0", com.dorrivik.xigangdachaoshi.R.layout.activity_confirmation_order);
            sKeys.put("layout/activity_signin_0", com.dorrivik.xigangdachaoshi.R.layout.activity_signin);
            sKeys.put("layout/fragment_buy_0", com.dorrivik.xigangdachaoshi.R.layout.fragment_buy);
            sKeys.put("layout/fragment_car_0", com.dorrivik.xigangdachaoshi.R.layout.fragment_car);
            sKeys.put("layout/activity_change_psw_0", com.dorrivik.xigangdachaoshi.R.layout.activity_change_psw);
            sKeys.put("layout/activity_tx_rider_0", com.dorrivik.xigangdachaoshi.R.layout.activity_tx_rider);
            sKeys.put("layout/activity_apply_tk_0", com.dorrivik.xigangdachaoshi.R.layout.activity_apply_tk);
            sKeys.put("layout/activity_order_detial_tk_0", com.dorrivik.xigangdachaoshi.R.layout.activity_order_detial_tk);
            sKeys.put("layout/activity_evaluate_list_0", com.dorrivik.xigangdachaoshi.R.layout.activity_evaluate_list);
            sKeys.put("layout/activity_search_0", com.dorrivik.xigangdachaoshi.R.layout.activity_search);
            sKeys.put("layout/activity_zhuanqu_0", com.dorrivik.xigangdachaoshi.R.layout.activity_zhuanqu);
            sKeys.put("layout/activity_feedback_0", com.dorrivik.xigangdachaoshi.R.layout.activity_feedback);
            sKeys.put("layout/activity_kfzx_0", com.dorrivik.xigangdachaoshi.R.layout.activity_kfzx);
            sKeys.put("layout/activity_integral_detail_0", com.dorrivik.xigangdachaoshi.R.layout.activity_integral_detail);
            sKeys.put("layout/activity_main_0", com.dorrivik.xigangdachaoshi.R.layout.activity_main);
            sKeys.put("layout/activity_order_user_0", com.dorrivik.xigangdachaoshi.R.layout.activity_order_user);
            sKeys.put("layout/activity_change_nickname_0", com.dorrivik.xigangdachaoshi.R.layout.activity_change_nickname);
            sKeys.put("layout/activity_bind_phone_0", com.dorrivik.xigangdachaoshi.R.layout.activity_bind_phone);
            sKeys.put("layout/activity_evaluate_order_0", com.dorrivik.xigangdachaoshi.R.layout.activity_evaluate_order);
            sKeys.put("layout/activity_xrecyclerview_0", com.dorrivik.xigangdachaoshi.R.layout.activity_xrecyclerview);
            sKeys.put("layout/activity_qiaodao_0", com.dorrivik.xigangdachaoshi.R.layout.activity_qiaodao);
            sKeys.put("layout/activity_change_pws_user_0", com.dorrivik.xigangdachaoshi.R.layout.activity_change_pws_user);
            sKeys.put("layout/activity_home_user_rider_0", com.dorrivik.xigangdachaoshi.R.layout.activity_home_user_rider);
            // The key "layout/activity_0" maps to R.layout.activity. HashMap matches whole keys,
            // so "layout/activity_main_0" still resolves separately, to R.layout.activity_main.
            sKeys.put("layout/activity_0", com.dorrivik.xigangdachaoshi.R.layout.activity);
            sKeys.put("layout/activity_welcome_0", com.dorrivik.xigangdachaoshi.R.layout.activity_welcome);
            sKeys.put("layout/activity_order_detial_rider_0", com.dorrivik.xigangdachaoshi.R.layout.activity_order_detial_rider);
            sKeys.put("layout/activity_edite_address_0", com.dorrivik.xigangdachaoshi.R.layout.activity_edite_address);
            sKeys.put("layout/activity_version_check_0", com.dorrivik.xigangdachaoshi.R.layout.activity_version_check);
            sKeys.put("layout/activity_orderdetail_common_0", com.dorrivik.xigangdachaoshi.R.layout.activity_orderdetail_common);
            sKeys.put("layout/activity_user_banlance_0", com.dorrivik.xigangdachaoshi.R.layout.activity_user_banlance);
            sKeys.put("layout/activity_manager_address_0", com.dorrivik.xigangdachaoshi.R.layout.activity_manager_address);
            sKeys.put("layout/activity_recharge_success_0", com.dorrivik.xigangdachaoshi.R.layout.activity_recharge_success);
            sKeys.put("layout/fragment_shouye_0", com.dorrivik.xigangdachaoshi.R.layout.fragment_shouye);
            sKeys.put("layout/activity_rider_order_0", com.dorrivik.xigangdachaoshi.R.layout.activity_rider_order);
            sKeys.put("layout/activity_fd_list_0", com.dorrivik.xigangdachaoshi.R.layout.activity_fd_list);
            sKeys.put("layout/activity_success_rider_0", com.dorrivik.xigangdachaoshi.R.layout.activity_success_rider);
            sKeys.put("layout/activity_userinfo_0", com.dorrivik.xigangdachaoshi.R.layout.activity_userinfo);
            sKeys.put("layout/activity_rider_wallet_0", com.dorrivik.xigangdachaoshi.R.layout.activity_rider_wallet);
            sKeys.put("layout/header_shouye_0", com.dorrivik.xigangdachaoshi.R.layout.header_shouye);
            sKeys.put("layout/activity_integral_0", com.dorrivik.xigangdachaoshi.R.layout.activity_integral);
            sKeys.put("layout/activity_recharge_pay_0", com.dorrivik.xigangdachaoshi.R.layout.activity_recharge_pay);
            // Last entry, matching the final switch case. A layout added to the switch without a
            // line here would bind correctly, but getLayoutId would return 0 for its tag.
            sKeys.put("layout/activity_startup_page_0", com.dorrivik.xigangdachaoshi.R.layout.activity_startup_page);
        }
    }
}
