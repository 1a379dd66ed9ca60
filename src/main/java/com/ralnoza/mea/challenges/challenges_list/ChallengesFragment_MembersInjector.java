package com.ralnoza.mea.challenges.challenges_list;

/**
 * Sets the @Inject fields of ChallengesFragment; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengesFragment_MembersInjector {
  public static void injectPresenter(ChallengesFragment instance, ChallengesPresenter presenter) {
    instance.presenter = presenter;
  }
}
