/*
 * A bottom sheet listing the countries in App.countryList as rows of the form name (dialing code).
 * Tapping a row hands that CountryModel to the listener given through setListener and then closes
 * the sheet.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.taltavan.App
import app.taltavan.data.model.CountryModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lists App.countryList; a pick goes to the listener and closes the sheet. */
class CountrySelectionBottomSheet : BottomSheetDialogFragment() {

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed(countryListModel: CountryModel)
    }

    private var listener: BottomSheetDialogListener? = null

    fun setListener(listener: BottomSheetDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // toList copies the list when the sheet opens, so positions keep matching the rows even if
        // App.countryList changes meanwhile; an empty list gives an empty sheet.
        val countries = App.countryList.toList()
        val listView = ListView(requireContext())
        listView.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            countries.map { "${it.name} (${it.dialingCode})" }
        )
        // The position indexes the same copy the adapter shows; with no listener set, a pick only
        // closes the sheet.
        listView.setOnItemClickListener { _, _, position, _ ->
            listener?.onBottomSheetDismissed(countries[position])
            dismiss()
        }
        return listView
    }

    companion object {
        fun newInstance() = CountrySelectionBottomSheet()
    }
}
