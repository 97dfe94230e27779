// Stand-in for the chart library's chart description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
