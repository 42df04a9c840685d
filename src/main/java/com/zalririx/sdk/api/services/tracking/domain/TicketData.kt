package com.zalririx.sdk.api.services.tracking.domain

/**
 * The data a ticket is shown with, by its kind.
 */
interface TicketData
