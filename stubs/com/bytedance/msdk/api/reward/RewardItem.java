/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * the reward that a shown video verifies.
 */
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
