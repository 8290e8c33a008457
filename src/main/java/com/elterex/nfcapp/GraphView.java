/*
 * Draws the records stored in a hex dump as a line chart. onCreate reads the hex text from the
 * private file config.txt into hexLog and turns it into the payload byte array. It then reads the
 * rolling position, model code and record count from fixed header bytes, resets the record offsets
 * and calls setData. setData chooses one plotter per model code. Each plotter walks log_full
 * records through shared offset fields, first from the rolling position onward and then from the
 * start, and adds one Entry per record to yVals1 before passing them to mChart. NFC foreground
 * dispatch is enabled only between onResume and onPause.
 */
package com.elterex.nfcapp;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity state is kept in fields because the per-model plotters share the parsed header values
 * and the moving byte offsets instead of passing them as arguments.
 */
public class GraphView extends AppCompatActivity {

	public DecimalFormat mFormat;
	public int logCountMax;
	/**
	 * Hex text of the whole dump as read from config.txt. It is decoded into payload, and setData
	 * also reads characters 290 to 299 from it.
	 */
	public String hexLog;
	/**
	 * Read in the plotters' branch test: a value of 1 lets the rolling branch run even when
	 * rollingPosInt is 0.
	 */
	public int logTypeInt;
	public int XAxisCheck;
	/**
	 * Bytes decoded from hexLog. Header values and every record field are read from it by absolute
	 * index.
	 */
	public byte[] payload;
	public int fixedOffset;
	public int rollingOffset;
	/**
	 * Model code from payload bytes 59 and 60. It picks the plotter in setData and the record
	 * stride in resetIncrementationValues.
	 */
	public int modelInt;
	public String modelStr;
	public String pvStr;
	public int pvInt;
	public int number_of_logs;
	public String descriptionSettings;
	public int log_overflowed;
	/**
	 * Number of records each plotter reads, taken from payload bytes 71 and 72. With 0 the loops
	 * do not run and the data set is empty.
	 */
	public int log_full;
	/**
	 * Record index where the rolling cursor starts, from payload bytes 53 and 54.
	 */
	public int rollingPosInt;
	public String rollingPosStr;
	public int tempType;
	public Boolean load;
	public LinearLayout graphSettingsPane;
	public Button buttonDegC;
	public Button buttonDegF;
	public Button buttonKelvin;
	public Button buttonDegR;
	public Button buttonLogPoints;
	public Button buttonTimeDate;
	public Button graphTitleButton;
	public String graphTitleString;
	public String customAxisTitleStr;
	public Boolean customYAxisTitleBool = false;
	public TextView yAxisTitleTextView;
	public String desSetTextSize;
	public String desSetTextPosition;
	public String desSetTextColor;
	public String desSetOnOff;
	/**
	 * Points collected by whichever plotter runs. Each loop appends to this field without clearing
	 * it, so a second plot in the same activity would add to the points already there.
	 */
	public ArrayList<Entry> yVals1 = new ArrayList<Entry>();
	public ArrayList<String> labely =  new ArrayList<String>();
	public HorizontalScrollView horzScrollViewPressure;
	public HorizontalScrollView horzScrollViewTemperature;
	public TextView tvPressure;
	public TextView tvTemperature;
	public boolean selected;
	/**
	 * 0 plots temperature and 1 plots the other quantity for models 4 and 6. It is set by the
	 * dialog buttons before the plotter that reads it is called.
	 */
	public int plotOption = 0;
	private LineChart mChart;
	/**
	 * Label text taken from the dump in setData, used as the legend label for plots that show no
	 * temperature.
	 */
	private String logUnitStr;

	/**
	 * Absolute payload indices of bytes 0 to 14 of the current record read from the start of the
	 * log. The plotters move them forward one record before each read.
	 */
	public int increment1;
	public int increment2;
	public int increment3;
	public int increment4;
	public int increment5;
	public int increment6;
	public int increment7;
	public int increment8;
	public int increment9;
	public int increment10;
	public int increment11;
	public int increment12;
	public int increment13;
	public int increment14;
	public int increment15;
	/**
	 * Same fifteen byte indices as increment1 to increment15, but shifted to the rolling position.
	 * The plotters' rolling branch moves them forward.
	 */
	public int rollingIncrement1;
	public int rollingIncrement2;
	public int rollingIncrement3;
	public int rollingIncrement4;
	public int rollingIncrement5;
	public int rollingIncrement6;
	public int rollingIncrement7;
	public int rollingIncrement8;
	public int rollingIncrement9;
	public int rollingIncrement10;
	public int rollingIncrement11;
	public int rollingIncrement12;
	public int rollingIncrement13;
	public int rollingIncrement14;
	public int rollingIncrement15;
	Handler updateBarHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//Set style
		if (PublicClass.StyleCode == 1) {

			// The theme has to be set before super.onCreate and setContentView, so that the views
			// are inflated with it.
			setTheme(R.style.MainMenu_Theme_1);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph_view);

		//Buttons
		buttonDegC = (Button) findViewById(R.id.butDegC);
		buttonDegF = (Button) findViewById(R.id.butDegF);
		buttonKelvin = (Button) findViewById(R.id.butK);
		buttonDegR = (Button) findViewById(R.id.butDegR);
		buttonLogPoints = (Button) findViewById(R.id.butLogPoints);
		buttonTimeDate = (Button) findViewById(R.id.butTimeDate);
		graphTitleButton = (Button) findViewById(R.id.graphTitleButton);
		yAxisTitleTextView = (TextView) findViewById(R.id.txtYAxisTitle);

		//Setting up back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//Setting up settings pane
		graphSettingsPane = (LinearLayout) findViewById(R.id.graphSettingsPane);
		// The settings pane starts hidden.
		graphSettingsPane.setVisibility(View.GONE);

		//Pressure and temperature custom view
		horzScrollViewTemperature = (HorizontalScrollView) findViewById(R.id.horzScrollViewTemperature);
		horzScrollViewPressure = (HorizontalScrollView) findViewById(R.id.horzScrollViewPressure);
		tvPressure = (TextView) findViewById(R.id.tvPressure);
		tvTemperature = (TextView) findViewById(R.id.tvTemperature);

		//Setting up handler
		updateBarHandler = new Handler();

		//Parsing data from file
		readFromFile();
		// readFromFile fills hexLog as a side effect. Its return value is ignored, so it must run
		// before this decode.
		payload = PublicClass.hexStringToByteArray(hexLog);

		mChart = (LineChart) findViewById(R.id.chart);
		mChart.getDescription().setEnabled(false);

		// enable touch gestures
		mChart.setTouchEnabled(true);

		// enable scaling and dragging
		mChart.setDragDecelerationFrictionCoef(0.9f);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(true);
		mChart.setDrawGridBackground(false);
		mChart.setHighlightPerDragEnabled(true);

		// set an alternative background color
		mChart.setBackgroundColor(Color.LTGRAY);

		mChart.setPinchZoom(true);

		// Read before resetIncrementationValues, which uses it to place the rolling cursor.
		rollingPosInt = PublicClass.convertPairsToInt(payload[53],payload[54]);

		//Set rolling offset/fixed offset
		if (logTypeInt == 0) {
			rollingOffset = 0;
			fixedOffset = 1;
		} else if (logTypeInt == 1) {
			rollingOffset = 1;
			fixedOffset = 0;
		}

		// Must be known before resetIncrementationValues picks the record stride and before
		// setData dispatches on it.
		modelInt = PublicClass.convertPairsToInt(payload[59],payload[60]);

		log_full = PublicClass.convertPairsToInt(payload[71], payload[72]);

		//Setting up values for log dump
		resetIncrementationValues();

		// setData relies on the offsets reset just above. The plotters advance those shared
		// fields, so they are only valid once per reset.
		setData();
	}

	//Text file read function
	private String readFromFile() {
		// Reads config.txt from app-private storage and joins its lines. readLine drops the line
		// ends, so hex text split over several lines comes back as one string. If the file is
		// missing or unreadable, the error is logged and hexLog is set to an empty string.
		String ret = "";
		try {
			InputStream inputStream = openFileInput("config.txt");

			if (inputStream != null) {

				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("login activity", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("login activity", "Can not read file: " + e.toString());
		}
		// hexLog is assigned on every path, including the failure paths.
		hexLog = ret;
		return ret;
	}

	/**
	 * Puts both cursors on the first record. increment1 to increment15 start at 144, the base of
	 * the first record, and rollingIncrement1 to rollingIncrement15 start rollingPosInt records
	 * further on. Call it again before any plotter other than SetDataDM670PM, because those
	 * plotters move these fields and never reset them.
	 */
	public void resetIncrementationValues() {

		// Record stride for the rolling start: 11 bytes, or 8 when modelInt is 10.
		int recordSizeInt = 11;

		if (modelInt == 10) {
			recordSizeInt = 8;
		}

		// 18*8 = 144 is the first record's base. The next fourteen indices are consecutive bytes
		// of the same record.
		increment1 = 18*8;
		increment2 = increment1+1;
		increment3 = increment1+2;
		increment4 = increment1+3;
		increment5 = increment1+4;
		increment6 = increment1+5;
		increment7 = increment1+6;
		increment8 = increment1+7;
		increment9 = increment1+8;
		increment10 = increment1+9;
		increment11 = increment1+10;
		increment12 = increment1+11;
		increment13 = increment1+12;
		increment14 = increment1+13;
		increment15 = increment1+14;

		// The rolling cursor starts rollingPosInt records past the fixed start, scaled by
		// recordSizeInt. For example, with rollingPosInt = 5 and a stride of 11,
		// rollingIncrement1 = 144 + 55 = 199. The SetData loops still step by 11 whatever this
		// stride is.
		rollingIncrement1 = increment1+rollingPosInt*recordSizeInt;
		rollingIncrement2 = increment2+rollingPosInt*recordSizeInt;
		rollingIncrement3 = increment3+rollingPosInt*recordSizeInt;
		rollingIncrement4 = increment4+rollingPosInt*recordSizeInt;
		rollingIncrement5 = increment5+rollingPosInt*recordSizeInt;
		rollingIncrement6 = increment6+rollingPosInt*recordSizeInt;
		rollingIncrement7 = increment7+rollingPosInt*recordSizeInt;
		rollingIncrement8 = increment8+rollingPosInt*recordSizeInt;
		rollingIncrement9 = increment9+rollingPosInt*recordSizeInt;
		rollingIncrement10 = increment10+rollingPosInt*recordSizeInt;
		rollingIncrement11 = increment11+rollingPosInt*recordSizeInt;
		rollingIncrement12 = increment12+rollingPosInt*recordSizeInt;
		rollingIncrement13 = increment13+rollingPosInt*recordSizeInt;
		rollingIncrement14 = increment14+rollingPosInt*recordSizeInt;
		rollingIncrement15 = increment15+rollingPosInt*recordSizeInt;
	}

	private void setData(int count, float range) {

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		for (int i = 0; i < count; i++) {
			float val = (float) (count / 100) + i;
			yVals1.add(new Entry(i, val));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			set1 = new LineDataSet(yVals1, "DataSet 1");

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	/**
	 * Converts a Celsius value to the unit saved under the preference key defaultTemperature. The
	 * preference is read again on every call, so a whole plot uses the unit set when it is drawn.
	 * Celsius and any value matching none of the unit strings return the input unchanged.
	 */
	public Float TemperatureUnitConversion(Float outputConverted) {

		//Get Shared Preferences for temperature unit
		SharedPreferences sharedPreferences =
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String UserDefaultUnit = sharedPreferences.getString("defaultTemperature",getString(R.string.defaultsDegC));

		// Celsius is the preference default, so a missing setting skips every conversion.
		if (!UserDefaultUnit.equals(getString(R.string.defaultsDegC))){
			//If not the default value (Celsius):
			if (UserDefaultUnit.equals(getString(R.string.defaultsDegF))) {
				//Convert to Fahrenheit
				outputConverted = ((outputConverted *1.8f)+32f);
			} else if (UserDefaultUnit.equals(getString(R.string.defaultsKelvin))) {
				//Convert to Kelvin
				outputConverted = (outputConverted +273.15f);

			} else if (UserDefaultUnit.equals(getString(R.string.defaultsDegR))) {
				//Convert to Rankine
				outputConverted = (((outputConverted +273.15f))*9f)/5f;
			}

		}
		// Worked example for an input of 25: Fahrenheit gives 25*1.8+32 = 77, Kelvin gives 298.15,
		// and Rankine gives 298.15*9/5 = 536.67.
		return outputConverted;

	}

	/**
	 * Builds the legend label that matches TemperatureUnitConversion, using the same preference
	 * key and the same default. An unrecognised setting gives °C, which agrees with the
	 * unconverted value returned in that case.
	 */
	public String TemperatureUnitHeader() {

		SharedPreferences sharedPreferences =
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String UserDefaultUnit = sharedPreferences.getString("defaultTemperature",getString(R.string.defaultsDegC));

		String temperatureTitle = "°C";

		if (UserDefaultUnit.equals(getString(R.string.defaultsDegC))) {
			temperatureTitle = "°C";
		} else if (UserDefaultUnit.equals(getString(R.string.defaultsDegF))) {
			temperatureTitle = "°F";
		} else if (UserDefaultUnit.equals(getString(R.string.defaultsKelvin))) {
			temperatureTitle = "K";
		} else if (UserDefaultUnit.equals(getString(R.string.defaultsDegR))) {
			temperatureTitle = "°R";
		}

		return temperatureTitle;

	}

	private void setData() {

		// Needs hexLog to hold at least 300 characters. Otherwise substring throws
		// StringIndexOutOfBoundsException before any plotting.
		logUnitStr = PublicClass.convertHexToString(hexLog.substring(290,300));

		// Dispatches on modelInt. Codes 2, 3, 5, 7 and 8 plot at once. Codes 4 and 6 first ask
		// which quantity to show. Any other code adds no data set, but the legend and axis setup
		// below still runs.
		if (modelInt == 2) {
			SetDataDM650TM();
		} else if (modelInt == 3) {
			SetDataDM670TM();
		} else if (modelInt == 4) {
			// show() does not block, so the plot for this model is built later in a button
			// callback, after setData has returned. The dialog can be cancelled, and then neither
			// callback runs and no data set is added.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("Select Plot Type:.");
			builder1.setCancelable(true);
			builder1.setPositiveButton(
					"Pressure",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							// plotOption is set before the plotter is called because the plotter
							// reads it to choose the value and the label.
							plotOption = 1;
							SetDataDM670PM();

						}
					});
			builder1.setNegativeButton(
					"Temperature",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							plotOption = 0;
							SetDataDM670PM();
						}
					});
			AlertDialog alert11 = builder1.create();
			alert11.show();
		} else if (modelInt == 5) {
			SetDataDM650LP();
		} else if (modelInt == 6) {
			// Same dialog flow as model 4. Here "Humidity" sets plotOption to 1 and "Temperature"
			// sets it to 0.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("Select Plot Type:.");
			builder1.setCancelable(true);
			builder1.setPositiveButton(
					"Humidity",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							plotOption = 1;
							SetDataDM650HM();

						}
					});
			builder1.setNegativeButton(
					"Temperature",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							plotOption = 0;
							SetDataDM650HM();
						}
					});
			AlertDialog alert11 = builder1.create();
			alert11.show();
		} else if (modelInt == 7) {
			SetDataDM650VI();
		} else if (modelInt == 8) {
			SetDataDM650PM();
		}

		// For models 4 and 6 this runs at once, before the user picks a plot type, so these
		// settings are applied to the chart before its data exists.
		mChart.animateX(2500);

		// get the legend
		Legend l = mChart.getLegend();

		// modify the legend ...
		l.setForm(Legend.LegendForm.LINE);
		l.setTextSize(11f);
		l.setTextColor(Color.WHITE);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		l.setYOffset(11f);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setTextSize(11f);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawAxisLine(false);
		// Granularity stops the X axis from labelling fractions between the whole-number record
		// indices.
		xAxis.setGranularityEnabled(true);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setTextColor(ColorTemplate.getHoloBlue());
		leftAxis.setDrawGridLines(true);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setTextColor(ColorTemplate.getHoloBlue());
		rightAxis.setDrawGridLines(true);
	}

	/**
	 * Plots one float per 11-byte record, converted to the chosen temperature unit. It reads
	 * log_full records, first through the rolling cursor and then through the fixed cursor. X
	 * values run from 1 to log_full.
	 */
	private void SetDataDM650TM() {

		int loopCount = 0;
		// loopMax counts down only in the rolling branch. The rolling branch therefore runs for
		// the first log_full - rollingPosInt records (none if that is negative), and the fixed
		// branch takes the rest.
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			// Trace with log_full 5, rollingPosInt 2 and base 144: loopMax 4, 3 and 2 pass, giving
			// rolling reads at 177, 188 and 199. Then loopMax is 1, giving fixed reads at 155 and
			// 166. Every record from 155 to 199 is read once. If logTypeInt is 0 and rollingPosInt
			// is 0, only the fixed branch runs.
			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				// Each cursor moves before it is read, so the first record read is one stride past
				// the starting index. Only the first eleven indices are used at this stride.
				rollingIncrement1 = rollingIncrement1+11;
				rollingIncrement2 = rollingIncrement2+11;
				rollingIncrement3 = rollingIncrement3+11;
				rollingIncrement4 = rollingIncrement4+11;
				rollingIncrement5 = rollingIncrement5+11;
				rollingIncrement6 = rollingIncrement6+11;
				rollingIncrement7 = rollingIncrement7+11;
				rollingIncrement8 = rollingIncrement8+11;
				rollingIncrement9 = rollingIncrement9+11;
				rollingIncrement10 = rollingIncrement10+11;
				rollingIncrement11 = rollingIncrement11+11;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+11;
				increment2 = increment2+11;
				increment3 = increment3+11;
				increment4 = increment4+11;
				increment5 = increment5+11;
				increment6 = increment6+11;
				increment7 = increment7+11;
				increment8 = increment8+11;
				increment9 = increment9+11;
				increment10 = increment10+11;
				increment11 = increment11+11;

				roll = false;

			}

			Float outputFlt = 0.0f;

			if (roll == true) {

				// Record layout at offsets from the cursor: bytes 0 to 2 go to SortDate, bytes 3
				// to 5 go to SortTime, and the value is built from bytes 8, 9, 6 and 7, passed in
				// that order.
				PublicClass.SortDate(payload[rollingIncrement1],payload[rollingIncrement2],payload[rollingIncrement3]);
				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);
				outputFlt = TemperatureUnitConversion(outputFlt);

			} else {

				PublicClass.SortDate(payload[increment1],payload[increment2],payload[increment3]);
				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);
				outputFlt = TemperatureUnitConversion(outputFlt);

			}
			// The X value is the read order, not the record's position in the dump.
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		// If the chart already has a data set, its values are replaced and the chart is told to
		// redraw. Otherwise a new styled set is created, labelled with the temperature unit, and
		// attached.
		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			set1 = new LineDataSet(yVals1, TemperatureUnitHeader());

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// getDefaultAdapter returns null on devices without NFC, which have no dispatch to turn on.
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// The intent targets this activity with FLAG_ACTIVITY_SINGLE_TOP, so a scanned tag is
		// delivered to onNewIntent on this instance instead of starting a new one.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this, 0,
				new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		// With null filters and tech lists, the foreground dispatch receives every tag while this
		// activity is in front.
		if (nfcAdapter != null) { nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
	}

	@Override
	public void onPause() {
		super.onPause();
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// Android requires foreground dispatch to be turned off in onPause, to match the enable
		// call in onResume.
		if (nfcAdapter != null) { nfcAdapter.disableForegroundDispatch(this); }
	}

	@Override
	public void onNewIntent(Intent intent) {
		// While dispatch is enabled, tags arrive here. Only ACTION_TAG_DISCOVERED intents are
		// matched, and the branch does nothing with them.
		if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
		}
	}

	/**
	 * Same two-cursor walk and record layout as SetDataDM650TM. The float is plotted as read,
	 * without unit conversion, and labelled with logUnitStr.
	 */
	private void SetDataDM650VI() {

		int loopCount = 0;
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				rollingIncrement1 = rollingIncrement1+11;
				rollingIncrement2 = rollingIncrement2+11;
				rollingIncrement3 = rollingIncrement3+11;
				rollingIncrement4 = rollingIncrement4+11;
				rollingIncrement5 = rollingIncrement5+11;
				rollingIncrement6 = rollingIncrement6+11;
				rollingIncrement7 = rollingIncrement7+11;
				rollingIncrement8 = rollingIncrement8+11;
				rollingIncrement9 = rollingIncrement9+11;
				rollingIncrement10 = rollingIncrement10+11;
				rollingIncrement11 = rollingIncrement11+11;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+11;
				increment2 = increment2+11;
				increment3 = increment3+11;
				increment4 = increment4+11;
				increment5 = increment5+11;
				increment6 = increment6+11;
				increment7 = increment7+11;
				increment8 = increment8+11;
				increment9 = increment9+11;
				increment10 = increment10+11;
				increment11 = increment11+11;

				roll = false;

			}

			Float outputFlt = 0.0f;

			if (roll == true) {

				PublicClass.SortDate(payload[rollingIncrement1],payload[rollingIncrement2],payload[rollingIncrement3]);
				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);

			} else {

				PublicClass.SortDate(payload[increment1],payload[increment2],payload[increment3]);
				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);

			}
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			set1 = new LineDataSet(yVals1, logUnitStr);

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	/**
	 * Same walk, layout and data-set handling as SetDataDM650VI: raw float values labelled with
	 * logUnitStr.
	 */
	private void SetDataDM650LP() {

		int loopCount = 0;
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				rollingIncrement1 = rollingIncrement1+11;
				rollingIncrement2 = rollingIncrement2+11;
				rollingIncrement3 = rollingIncrement3+11;
				rollingIncrement4 = rollingIncrement4+11;
				rollingIncrement5 = rollingIncrement5+11;
				rollingIncrement6 = rollingIncrement6+11;
				rollingIncrement7 = rollingIncrement7+11;
				rollingIncrement8 = rollingIncrement8+11;
				rollingIncrement9 = rollingIncrement9+11;
				rollingIncrement10 = rollingIncrement10+11;
				rollingIncrement11 = rollingIncrement11+11;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+11;
				increment2 = increment2+11;
				increment3 = increment3+11;
				increment4 = increment4+11;
				increment5 = increment5+11;
				increment6 = increment6+11;
				increment7 = increment7+11;
				increment8 = increment8+11;
				increment9 = increment9+11;
				increment10 = increment10+11;
				increment11 = increment11+11;

				roll = false;

			}

			Float outputFlt = 0.0f;

			if (roll == true) {

				PublicClass.SortDate(payload[rollingIncrement1],payload[rollingIncrement2],payload[rollingIncrement3]);
				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);

			} else {

				PublicClass.SortDate(payload[increment1],payload[increment2],payload[increment3]);
				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);

			}
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			set1 = new LineDataSet(yVals1, logUnitStr);

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	/**
	 * Same two-cursor walk at an 11-byte stride, but each record holds two 16-bit values instead
	 * of a float. Only the time bytes go to SortTime, and plotOption picks which value is plotted.
	 */
	private void SetDataDM650HM() {

		int loopCount = 0;
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				rollingIncrement1 = rollingIncrement1+11;
				rollingIncrement2 = rollingIncrement2+11;
				rollingIncrement3 = rollingIncrement3+11;
				rollingIncrement4 = rollingIncrement4+11;
				rollingIncrement5 = rollingIncrement5+11;
				rollingIncrement6 = rollingIncrement6+11;
				rollingIncrement7 = rollingIncrement7+11;
				rollingIncrement8 = rollingIncrement8+11;
				rollingIncrement9 = rollingIncrement9+11;
				rollingIncrement10 = rollingIncrement10+11;
				rollingIncrement11 = rollingIncrement11+11;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+11;
				increment2 = increment2+11;
				increment3 = increment3+11;
				increment4 = increment4+11;
				increment5 = increment5+11;
				increment6 = increment6+11;
				increment7 = increment7+11;
				increment8 = increment8+11;
				increment9 = increment9+11;
				increment10 = increment10+11;
				increment11 = increment11+11;

				roll = false;

			}

			Float outputFlt = 0.0f;

			int humidityInt = 0;
			int temperatureInt = 0;

			if (roll == true) {

				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				// Temperature comes from record bytes 8 and 9, and humidity comes from bytes 6 and
				// 7.
				temperatureInt = PublicClass.convertPairsToInt(payload[rollingIncrement9],payload[rollingIncrement10]);
				humidityInt = PublicClass.convertPairsToInt(payload[rollingIncrement7],payload[rollingIncrement8]);

			} else {

				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				temperatureInt = PublicClass.convertPairsToInt(payload[increment9],payload[increment10]);
				humidityInt = PublicClass.convertPairsToInt(payload[increment7],payload[increment8]);

			}
			if (plotOption == 0) {
				// The stored integers are tenths, so a raw 235 plots as 23.5. Only the temperature
				// is then passed through the unit preference.
				outputFlt = temperatureInt/10f;

				outputFlt = TemperatureUnitConversion(outputFlt);
			} else {
				outputFlt = humidityInt/10f;
			}
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			if (plotOption == 0) {
				set1 = new LineDataSet(yVals1, TemperatureUnitHeader());
			} else {
				// Humidity keeps its own fixed label because it is never unit-converted.
				set1 = new LineDataSet(yVals1, "Humidity -  % ");
			}

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	/**
	 * Same walk, layout and output as SetDataDM650VI: the float from bytes 8, 9, 6 and 7,
	 * unconverted and labelled with logUnitStr.
	 */
	private void SetDataDM650PM() {

		int loopCount = 0;
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				rollingIncrement1 = rollingIncrement1+11;
				rollingIncrement2 = rollingIncrement2+11;
				rollingIncrement3 = rollingIncrement3+11;
				rollingIncrement4 = rollingIncrement4+11;
				rollingIncrement5 = rollingIncrement5+11;
				rollingIncrement6 = rollingIncrement6+11;
				rollingIncrement7 = rollingIncrement7+11;
				rollingIncrement8 = rollingIncrement8+11;
				rollingIncrement9 = rollingIncrement9+11;
				rollingIncrement10 = rollingIncrement10+11;
				rollingIncrement11 = rollingIncrement11+11;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+11;
				increment2 = increment2+11;
				increment3 = increment3+11;
				increment4 = increment4+11;
				increment5 = increment5+11;
				increment6 = increment6+11;
				increment7 = increment7+11;
				increment8 = increment8+11;
				increment9 = increment9+11;
				increment10 = increment10+11;
				increment11 = increment11+11;

				roll = false;

			}

			Float outputFlt = 0.0f;

			if (roll == true) {

				PublicClass.SortDate(payload[rollingIncrement1],payload[rollingIncrement2],payload[rollingIncrement3]);
				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);

			} else {

				PublicClass.SortDate(payload[increment1],payload[increment2],payload[increment3]);
				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);

			}
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			set1 = new LineDataSet(yVals1, logUnitStr);

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	/**
	 * Same as SetDataDM650TM: one float per 11-byte record, converted to the preferred temperature
	 * unit and labelled with its header.
	 */
	private void SetDataDM670TM() {
		int loopCount = 0;
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				rollingIncrement1 = rollingIncrement1+11;
				rollingIncrement2 = rollingIncrement2+11;
				rollingIncrement3 = rollingIncrement3+11;
				rollingIncrement4 = rollingIncrement4+11;
				rollingIncrement5 = rollingIncrement5+11;
				rollingIncrement6 = rollingIncrement6+11;
				rollingIncrement7 = rollingIncrement7+11;
				rollingIncrement8 = rollingIncrement8+11;
				rollingIncrement9 = rollingIncrement9+11;
				rollingIncrement10 = rollingIncrement10+11;
				rollingIncrement11 = rollingIncrement11+11;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+11;
				increment2 = increment2+11;
				increment3 = increment3+11;
				increment4 = increment4+11;
				increment5 = increment5+11;
				increment6 = increment6+11;
				increment7 = increment7+11;
				increment8 = increment8+11;
				increment9 = increment9+11;
				increment10 = increment10+11;
				increment11 = increment11+11;

				roll = false;

			}

			Float outputFlt = 0.0f;

			if (roll == true) {

				PublicClass.SortDate(payload[rollingIncrement1],payload[rollingIncrement2],payload[rollingIncrement3]);
				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);
				outputFlt = TemperatureUnitConversion(outputFlt);

			} else {

				PublicClass.SortDate(payload[increment1],payload[increment2],payload[increment3]);
				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				outputFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);
				outputFlt = TemperatureUnitConversion(outputFlt);

			}
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			set1 = new LineDataSet(yVals1, TemperatureUnitHeader());

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}

	/**
	 * Plots one of two floats from 15-byte records. Unlike the other plotters, it sets both
	 * cursors itself, so it does not depend on resetIncrementationValues.
	 */
	private void SetDataDM670PM() {
		int loopCount = 0;
		int loopMax = log_full-1;
		int nextXValue = 0;
		Boolean roll = false;

		// The records start at 10*14 = 140 here, not 144.
		increment1 = (10*14);
		increment2 = increment1+1;
		increment3 = increment1+2;
		increment4 = increment1+3;
		increment5 = increment1+4;
		increment6 = increment1+5;
		increment7 = increment1+6;
		increment8 = increment1+7;
		increment9 = increment1+8;
		increment10 = increment1+9;
		increment11 = increment1+10;
		increment12 = increment1+11;
		increment13 = increment1+12;
		increment14 = increment1+13;
		increment15 = increment1+14;

		// The rolling start is rollingPosInt 15-byte records past 140. For example, rollingPosInt
		// 3 gives 185, and the first rolling read is at 200 because each cursor moves before it is
		// read.
		rollingIncrement1 = increment1+rollingPosInt*15;
		rollingIncrement2 = increment2+rollingPosInt*15;
		rollingIncrement3 = increment3+rollingPosInt*15;
		rollingIncrement4 = increment4+rollingPosInt*15;
		rollingIncrement5 = increment5+rollingPosInt*15;
		rollingIncrement6 = increment6+rollingPosInt*15;
		rollingIncrement7 = increment7+rollingPosInt*15;
		rollingIncrement8 = increment8+rollingPosInt*15;
		rollingIncrement9 = increment9+rollingPosInt*15;
		rollingIncrement10 = increment10+rollingPosInt*15;
		rollingIncrement11 = increment11+rollingPosInt*15;
		rollingIncrement12 = increment12+rollingPosInt*15;
		rollingIncrement13 = increment13+rollingPosInt*15;
		rollingIncrement14 = increment14+rollingPosInt*15;
		rollingIncrement15 = increment15+rollingPosInt*15;

		while (loopCount < log_full) {

			loopCount++;
			nextXValue++;

			// Same branch rule as the 11-byte plotters: the first log_full - rollingPosInt records
			// come from the rolling cursor, and the rest come from 140 onward.
			if ((logTypeInt == 1 || rollingPosInt != 0) && (loopMax >= rollingPosInt)) {

				rollingIncrement1 = rollingIncrement1+15;
				rollingIncrement2 = rollingIncrement2+15;
				rollingIncrement3 = rollingIncrement3+15;
				rollingIncrement4 = rollingIncrement4+15;
				rollingIncrement5 = rollingIncrement5+15;
				rollingIncrement6 = rollingIncrement6+15;
				rollingIncrement7 = rollingIncrement7+15;
				rollingIncrement8 = rollingIncrement8+15;
				rollingIncrement9 = rollingIncrement9+15;
				rollingIncrement10 = rollingIncrement10+15;
				rollingIncrement11 = rollingIncrement11+15;
				rollingIncrement12 = rollingIncrement12+15;
				rollingIncrement13 = rollingIncrement13+15;
				rollingIncrement14 = rollingIncrement14+15;
				rollingIncrement15 = rollingIncrement15+15;

				loopMax = loopMax-1;

				roll = true;

			} else {

				increment1 = increment1+15;
				increment2 = increment2+15;
				increment3 = increment3+15;
				increment4 = increment4+15;
				increment5 = increment5+15;
				increment6 = increment6+15;
				increment7 = increment7+15;
				increment8 = increment8+15;
				increment9 = increment9+15;
				increment10 = increment10+15;
				increment11 = increment11+15;
				increment12 = increment12+15;
				increment13 = increment13+15;
				increment14 = increment14+15;
				increment15 = increment15+15;

				roll = false;

			}


			Float outputFlt = 0.0f;
			Float outputFlt1 = 0.0f;
			Float outputFlt2 = 0.0f;

			if (roll == true) {

				PublicClass.SortDate(payload[rollingIncrement1],payload[rollingIncrement2],payload[rollingIncrement3]);
				PublicClass.SortTime(payload[rollingIncrement4],payload[rollingIncrement5],payload[rollingIncrement6]);
				// First float from record bytes 8, 9, 6 and 7, second float from bytes 12, 13, 10
				// and 11, each passed in that order.
				outputFlt1 = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);
				outputFlt2 = PublicClass.convertFoursToFloats(payload[rollingIncrement13],payload[rollingIncrement14],payload[rollingIncrement11],payload[rollingIncrement12]);

			} else {

				PublicClass.SortDate(payload[increment1],payload[increment2],payload[increment3]);
				PublicClass.SortTime(payload[increment4],payload[increment5],payload[increment6]);
				outputFlt1 = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);
				outputFlt2 = PublicClass.convertFoursToFloats(payload[increment13],payload[increment14],payload[increment11],payload[increment12]);

			}
			// plotOption 0, set by the Temperature button, plots the second float after unit
			// conversion. Otherwise the first float is plotted unconverted.
			if (plotOption == 0) {
				outputFlt = TemperatureUnitConversion(outputFlt2);
			} else {
				outputFlt = outputFlt1;
			}
			yVals1.add(new Entry(nextXValue, outputFlt));
		}

		LineDataSet set1;

		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			// create a dataset and give it a type
			if (plotOption == 0) {
				set1 = new LineDataSet(yVals1, TemperatureUnitHeader());
			} else {
				// The first float uses the label read from the dump. The temperature plot uses the
				// preferred unit header.
				set1 = new LineDataSet(yVals1, logUnitStr);
			}

			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			set1.setColor(ColorTemplate.getHoloBlue());
			set1.setCircleColor(Color.WHITE);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			// create a data object with the data sets
			LineData data = new LineData(set1);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);

			// set data
			mChart.setData(data);
		}
	}
}
