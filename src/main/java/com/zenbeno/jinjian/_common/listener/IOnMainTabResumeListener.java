/*
 * Callback contract with one method, for code that must react when a main tab resumes.
 */
package com.zenbeno.jinjian._common.listener;

public interface IOnMainTabResumeListener {
    public void onMainTabResume();

}
