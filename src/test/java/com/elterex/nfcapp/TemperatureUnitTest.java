/*
 * Checks that a Rankine preference converts the model2 readings the same way in the table, the
 * graph and the report.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TemperatureUnitTest {

    @Test
    public void rankineIsShownByTheTableTheGraphAndTheReport() throws Exception {
        Dumps.nfcOn();
        Dumps.unit(R.string.defaultsDegR);
        Dumps.config(Dumps.model2());

        FullScreenLogViewActivity table = Robolectric.buildActivity(FullScreenLogViewActivity.class).setup().get();
        assertEquals("°R", FullScreenLogViewActivityTest.cells(table.headerGridView).get(3));
        // Rows have five cells with the reading at index 3; (20 + 273.15) × 9/5 = 527.67 shows as
        // 527.7, 25 °C as 536.7 and -4.5 °C as 483.6.
        assertEquals(Arrays.asList("527.7", "536.7", "483.6"), Arrays.asList(
                FullScreenLogViewActivityTest.cells(table.mainGridView).get(3),
                FullScreenLogViewActivityTest.cells(table.mainGridView).get(8),
                FullScreenLogViewActivityTest.cells(table.mainGridView).get(13)));

        GraphView graph = Robolectric.buildActivity(GraphView.class).setup().get();
        // The graph keeps the unrounded values, such as 527.67.
        GraphViewTest.assertPoints(GraphViewTest.chart(graph), 527.67f, 536.67f, 483.57f);
        assertEquals("°R", GraphViewTest.chart(graph).getDataSetByIndex(0).getLabel());

        SendData send = Robolectric.buildActivity(SendData.class).setup().get();
        // The report rounds to one decimal, as the table does.
        assertTrue(SendDataTest.report(send).endsWith("Log Number; Date; Time; °R; Relay 1 ;\n"
                + "1;01/06/26;10:00:30;527.7;0;\n2;02/06/26;10:01:30;536.7;1;\n3;03/06/26;10:02:30;483.6;0;\n"));
    }
}
