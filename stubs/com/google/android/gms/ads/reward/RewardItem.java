// Stand-in for Google Mobile Ads' RewardItem: the reward a watched rewarded video gives.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
