/*
 * Most getters return a per-field setting: personal fields use the three-way ConfigRequirement,
 * while receipts, fare type and class level each use their own enum.
 */
package com.zalririx.sdk.api.domains

/**
 * Which user and travel details a community asks for.
 */
interface CommunityConfig {
    fun firstName(): ConfigRequirement
    fun lastName(): ConfigRequirement
    fun dateOfBirth(): ConfigRequirement
    fun financeEmail(): ConfigRequirement
    fun dailyReceipt(): DailyReceiptConfigRequirement
    fun fareType(): FareTypeConfigRequirement
    fun classLevel(): ClassLevelConfigRequirement
    /**
     * The only nullable getter in this interface.
     */
    fun mgmCampaignAmount(): MgmCampaignAmount?
    fun showClassLevel(): Boolean
    fun companions(): CompanionsConfiguration
}
