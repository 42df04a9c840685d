package ch.mnc.zvv.oneapp.models.enums

/**
 * Declaration order sets ordinal and compareTo; Surcharge is a third value beside the two classes.
 */
enum class ProductOptionsClass {
	Class1,
	Class2,
	Surcharge,
	// The four surcharge options of the multicard options screen.
	Surcharge0,
	Surcharge1,
	Surcharge2,
	Surcharge3
}
