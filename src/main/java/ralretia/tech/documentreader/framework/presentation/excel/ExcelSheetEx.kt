/*
 * Fills listSheet with the sheet names the viewer reports and attaches the adapter to a horizontal
 * list.
 */
package ralretia.tech.documentreader.framework.presentation.excel

import androidx.recyclerview.widget.RecyclerView
import ralretia.tech.documentreader.framework.presentation.powerpoint.adapter.CenterLayoutManager
import java.util.Vector

fun ExcelFragment.initSheet() {
    // Clearing first keeps repeated calls from duplicating names.
    listSheet.clear()

    // office viewer query: names of the workbook's sheets
    val sheetNameList = mainControl?.getActionValue(0x40000002, null)

    // Any non-Vector result, including null when mainControl is absent, leaves the list empty.
    if (sheetNameList is Vector<*>) {
        for (sheetName in sheetNameList) {
            if (sheetName is String)
                listSheet.add(sheetName)
        }

        // The logged count is the Vector's size, so it includes entries skipped above for not
        // being Strings.
        logParams("Excel_TabSheet_Param") {
            param("Tabsheet_Number", sheetNameList.size.toString())
        }

    }

    sheetAdapter.submitList(listSheet)
    // This forces a full rebind after the list is submitted.
    sheetAdapter.notifyDataSetChanged()
}

fun ExcelFragment.initRv() {
    binding.rvSheet.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)

    binding.rvSheet.adapter = sheetAdapter
}
