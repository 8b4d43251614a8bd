/*
 * Tests the loan aim form. A complete fill creates an application and opens the personal step. A
 * failed dictionary download is recovered by tapping the selector again. Each wrong or missing
 * entry gets its own toast, checked in the order the form validates.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import android.content.Intent;

import com.zenbeno.jinjian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 线上进件: the loan aim form. */
public class OnLineApplyTest extends ApplySteps {
    @Test
    public void aimFormOpensPersonalDetailsWithNewApplication() throws Exception {
        verified();
        OnLineApply a = start(OnLineApply.class, intent(OnLineApply.class));
        Intent next = fillAim(a);
        assertEquals(backend.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
        assertEquals("12期", text(a, R.id.tv_select_3));
    }

    @Test
    public void selectorLoadsAgainAfterAFailedDictionary() throws Exception {
        verified();
        // The main screen drops the dictionaries on resume; then the last one fails.
        ApplyHelper.clearDictInfos();
        // The backend answers only the next relation-dictionary request with code 9999; the screen
        // shows its generic 数据加载异常！ rather than the server's text.
        backend.answerNextWith("/rest/api/100/apply/dictionary/relation", 9999, "服务器异常");
        OnLineApply a = start(OnLineApply.class, intent(OnLineApply.class));
        idle(a);
        assertEquals("数据加载异常！", ShadowToast.getTextOfLatestToast());
        // Tapping the period row after the failure starts a fresh load, and after idle the pop-up
        // list opens with index 1 giving 12期.
        tap(a.findViewById(R.id.rl_select_3));
        idle(a);
        pick(a, R.id.rl_select_3, 1);
        assertEquals("12期", text(a, R.id.tv_select_3));
    }

    @Test
    public void eachMissingOrWrongEntryIsNamed() throws Exception {
        verified();
        OnLineApply a = start(OnLineApply.class, intent(OnLineApply.class));
        waitFor("dictionaries", () -> ApplyHelper.getDictInfos() != null);
        idle(a);
        nextRefused(a, "请选择咨询机构！");
        pick(a, R.id.rl_select_jigou, 0);
        // With no purpose chosen, tapping the detail row warns at once, without pressing next.
        tap(a.findViewById(R.id.rl_select_2));
        assertEquals("请选择借款用途！", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.rl_select_1, 0);
        pick(a, R.id.rl_select_2, 1);
        // Changing the purpose after a detail was picked makes next ask for the detail again, so a
        // purpose change clears the detail.
        pick(a, R.id.rl_select_1, 2);
        nextRefused(a, "请选择借款用途详情！");
        pick(a, R.id.rl_select_2, 0);
        // A minimum of 1.5 is refused with the same 0 to 200,000 range message.
        type(a, R.id.et_input_1, "1.5");
        nextRefused(a, "申请额度为0~20万元！");
        type(a, R.id.et_input_1, "60000");
        type(a, R.id.et_input_2, "50000");
        // A maximum of 50000 below the minimum of 60000 is refused.
        nextRefused(a, "申请最高额度需大于最低额度！");
        type(a, R.id.et_input_2, "200000");
        type(a, R.id.et_input_3, "200001");
        // A monthly repayment of 200001 is one above the 200,000 limit, so it is refused.
        nextRefused(a, "月还款最高额度为0~20万元！");
        type(a, R.id.et_input_3, "5000");
        nextRefused(a, "请选择借款期限！");
        pick(a, R.id.rl_select_3, 0);
        nextRefused(a, "请选择产品类型！");
    }
}
