/*
 * Two composables render status incidents: one stacks a StatusIncidentItem per incident in list
 * order, so an empty list gives an empty Column; the other hands the whole list to
 * StatusIncidentList.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.models.StatusIncident
import incidents.StatusIncidentList

@Composable
fun StatusIncidentsContent(incidents: ArrayList<StatusIncident>) {
    Column {
        for (incident in incidents) {
            StatusIncidentItem(incident)
        }
    }
}

@Composable
fun StatusIncidentsSection(incidents: ArrayList<StatusIncident>) {
    StatusIncidentList(incidents)
}
