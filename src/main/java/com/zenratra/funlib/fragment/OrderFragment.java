/*
 * Builds a reservation form with name, headcount, phone, notes and a date and time picker, then
 * posts it to a server endpoint through DLJ_DataDownLoadHelper. The ID and TYPE arguments become
 * AppID and the AppType suffix. Picker listeners keep date and time strings current, and on
 * confirm they are joined into RT. setOrder checks the fields, fills the orders map and calls
 * getData. The reply arrives in handlerMessage as message 203, where code "200" means success.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.zenratra.funlib.R;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.parser.UpadateDeviceInfoParser;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UpdateDeviceInfoVo;

import java.util.Calendar;
import java.util.HashMap;

public class OrderFragment extends BaseFragment
{
	public static final String TYPE = "type";
	public static final String ID = "id";
	private DatePicker datePicker;
	private TimePicker timePicker;
	private String date;
	private String time;
	private BaseParserImpl impl;
	/**
	 * Endpoint path appended to the shared base address.
	 */
	private final String ORDER = BaseApplication.HOME_ADDRESS_ONE + "AMAPI/ReservationAddCenter.aspx";
	private DLJ_DataDownLoadHelper dataDownLoadHelper;
	private EditText eNanme; // 姓名
	private EditText eNum; // 人数
	private EditText ePhone;// 联系方式
	private EditText eNotes;// 备注
	private Button comfirBtn; // 确定按钮
	private Button cancelBtn; // 取消按钮
	/**
	 * One map is reused across confirms; each try overwrites the same keys, and keys put before a
	 * failed check stay in it.
	 */
	private HashMap<String, String> orders;
	private String RN;
	private String RNB;
	private String RP;
	private String RR;
	private String RT;
	private String AppID;
	private String AppType = "AddReservation_";

	public OrderFragment()
	{
		orders = new HashMap<String, String>();
	}

	@Override
	protected void init()
	{
		setLayoutRes(R.layout.order_layout);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			AppID = bundle.getString(ID);
			// Appends the TYPE argument, e.g. "x" gives "AddReservation_x"; if TYPE is missing,
			// Java string concatenation adds "null".
			this.AppType += bundle.getString(TYPE);
		}
		dataDownLoadHelper = new DLJ_DataDownLoadHelper(getActivity());
		impl = new UpadateDeviceInfoParser(handler, null, getActivity());
		isFrist = false;
	}

	@Override
	protected void initView(View rootview)
	{
		eNanme = (EditText) rootview.findViewById(R.id.name);
		eNum = (EditText) rootview.findViewById(R.id.num);
		ePhone = (EditText) rootview.findViewById(R.id.phone);
		eNotes = (EditText) rootview.findViewById(R.id.notes);
		datePicker = (DatePicker) rootview.findViewById(R.id.datePicker1);
		timePicker = (TimePicker) rootview.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true); // 设置时间为24小时制
		comfirBtn = (Button) rootview.findViewById(R.id.comfirm);
		cancelBtn = (Button) rootview.findViewById(R.id.cancelBtn);
		MyTitleBar titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		titleBar.setTitle("预约");
	}

	@Override
	protected void initEvent()
	{
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// month values are zero-based
		date = String.format("%s-%s-%s", year, monthOfYear + 1, dayOfMonth);
		datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener()
		{

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				date = String.format("%s-%s-%s", year, monthOfYear + 1, dayOfMonth);
			}
		});
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		timePicker.setCurrentHour(hourOfDay);
		timePicker.setCurrentMinute(minute);
		// The leading space separates time from date in RT; minutes are unpadded, so 9:05 gives "
		// 9:5".
		time = String.format(" %s:%s", hourOfDay, minute);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener()
		{

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
			{
				time = String.format(" %s:%s", hourOfDay, minute);
			}
		});
		comfirBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				RN = eNanme.getText().toString();
				RNB = eNum.getText().toString();
				RP = ePhone.getText().toString();
				RR = eNotes.getText().toString();
				// RT is rebuilt on each confirm from the latest picker strings.
				RT = new StringBuilder().append(date).append(time).toString();
				setOrder();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				getActivity().onBackPressed();
			}
		});
	}

	private void setOrder()
	{
		// Fields are checked in the order name, count, phone, time, and the first empty one stops
		// with a single toast; notes may be empty.
		if (RN == null || "".equals(RN))
		{
			Utils.showToast(getActivity().getApplication(), "请输入预约者姓名");
			return;
		}
		orders.put("RN", RN);
		if (RNB == null || "".equals(RNB))
		{
			Utils.showToast(getActivity().getApplication(), "请输入预约人数");
			return;
		}
		orders.put("RNB", RNB);
		orders.put("RR", RR);
		if (RP == null || "".equals(RP))
		{
			Utils.showToast(getActivity().getApplication(), "请输入联系方式");
			return;
		}
		orders.put("RP", RP);
		// date is set in initEvent, so RT is never empty once the form is shown.
		if (RT == null || "".equals(RT))
		{
			Utils.showToast(getActivity().getApplication(), "请选择预约时间");
			return;
		}
		orders.put("RT", RT);
		orders.put("AppID", AppID);
		orders.put("AppType", AppType);
		getData();
	}

	@Override
	protected void getData()
	{
		// Posts the orders map to ORDER, with impl parsing the reply.
		dataDownLoadHelper.getOrder(ORDER,orders,impl);
		Utils.showToast(getActivity().getApplication(), this.toString());
	}

	@Override
	protected void handlerMessage(Message msg)
	{
		switch (msg.what)
		{
		// Only message 203 is handled; a null result or any code other than "200" shows the
		// failure toast.
		case 203:
			UpdateDeviceInfoVo vo = (UpdateDeviceInfoVo) msg.obj;
			if(vo != null)
			{
				if(vo.getCode().equals("200"))
				{
					Utils.showToast(getActivity().getApplication(), "预约成功");
				}else {
					Utils.showToast(getActivity().getApplication(), "预约失败");
				}
			}else {
				Utils.showToast(getActivity().getApplication(), "预约失败");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public String toString()
	{
		// Lists all submitted fields; getData shows this string as a toast after posting.
		return String.format("姓名:%s 人数:%s 联系方式:%s 备注:%s 时间:%s", RN, RNB, RP, RR, RT);
	}

}
