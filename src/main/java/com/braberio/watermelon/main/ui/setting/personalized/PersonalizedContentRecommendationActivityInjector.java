package com.braberio.watermelon.main.ui.setting.personalized;

/**
 * Hilt_PersonalizedContentRecommendationActivity casts its component to this and passes the PersonalizedContentRecommendationActivity.
 */
public interface PersonalizedContentRecommendationActivityInjector {
  void injectPersonalizedContentRecommendationActivity(PersonalizedContentRecommendationActivity activity);
}
