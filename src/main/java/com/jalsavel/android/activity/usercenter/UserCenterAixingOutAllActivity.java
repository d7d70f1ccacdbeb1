package com.jalsavel.android.activity.usercenter;

/**
 * 益贝明细的另一入口（调用方给 type=2、direction=in），列表同 UserCenterAixingAllActivity
 */
public class UserCenterAixingOutAllActivity extends UserCenterAixingAllActivity {
}
