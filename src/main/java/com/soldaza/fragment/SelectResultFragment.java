/*
 * Lets the user title a post and collects up to nine image paths in a grid that ends with a
 * "camera_default" add tile, then uploads them. Paths arrive through setBundle and are reloaded on
 * each resume. Tapping the add tile offers a camera photo or the listener's picker, and tapping an
 * image removes it. The right title button starts a chain: it fetches a license ID (message 102),
 * uploads the files on a background thread to a URL built from that ID, then posts the returned
 * server paths, image sizes and user fields to a save endpoint. Messages 100 and 101 end the chain
 * with a toast, an activity result and finishing the activity.
 */
package com.soldaza.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.mivolor.R;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.manager.DLJDataAcquisition;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.manager.TextOnFouceChange;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.parser.DeviceLicenseIDParser;
import com.zenvitor.parser.PostFileParser;
import com.zenvitor.share.weixin.MMAlert;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.DeviceLicenseIDVo;
import com.zenvitor.vo.PostFileVo;
import com.zenvitor.vo.UserVo;
import com.soldaza.adapter.GridImageAdapter;
import com.soldaza.util.UploadPhotoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectResultFragment extends BaseFragment implements MyTitleBar.OnLeftBtnClickListener,MyTitleBar.OnRightBtnClickListener{
	/**
	 * Holds the local paths plus, while fewer than nine are present, one trailing "camera_default"
	 * entry that the grid shows as the add tile; getIntentArrayList strips that entry before any
	 * upload.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private GridView gridView;
	private EditText mName;
	private MyTitleBar myTitleBar;
	private GridImageAdapter gridImageAdapter;
	private String title;
	/**
	 * onResume reads this through onNewIntent without a null check, so it must be set before the
	 * fragment resumes.
	 */
	private Bundle bundle = null;
	private DLJDataAcquisition zjDataManager;
	private UploadPhotoHelper photoHelper;
	public interface OnGetPhotoListListener{
		public abstract void getPhotoList(ArrayList<String> datas);
	}
	private OnGetPhotoListListener getPhotoListener = null; 
	
	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
	public Bundle getBundle() {
		return bundle;
	}
	public void setOnGetPhotoListListener(OnGetPhotoListListener listener){
		this.getPhotoListener = listener;
	}
	private void onNewIntent(Bundle bundle){
			// Uses the same "dataList" key the picker screen writes its selection under.
			ArrayList<String> tDataList = (ArrayList<String>) bundle.getSerializable("dataList");
			if (tDataList != null) {
				// Removing and then re-adding the placeholder keeps exactly one add tile, at the
				// end; e.g. four paths become five entries, the last one "camera_default". With
				// nine paths no tile is added.
				if(tDataList.size() < 9){
					if(tDataList.contains("camera_default")){
						tDataList.remove("camera_default");
					}
					tDataList.add("camera_default");
				}
				
				dataList.clear();
				dataList.addAll(tDataList);
				gridImageAdapter.notifyDataSetChanged();
			}
	}
	private void postFile() {
		title  = mName.getText().toString();
		postBaby();
	}
	/**
	 * 发布宝贝
	 */
	private void postBaby() {
		showDialog(getActivity(), getString(R.string.load_image));
		// The loading dialog stays open across the whole chain until handlerMessage dismisses it.
		getLicenseID();
	}
	/**
	 * 获取上传用的LicenseID
	 */
	private void getLicenseID() {
		RequestPost post = new RequestPost();
		// The device ID is appended to the license URL, and the parser reports back to handler
		// with what = 102.
		post.setUrl(DeviceLicenseIDVo.Url_Test+DLJShareValueManager.getDeviceId(getActivity()));
		zjDataManager.getDetailData(new DeviceLicenseIDParser(handler, post, 102, getActivity()));
	}
	/**
	 * Drops the "camera_default" placeholder entry and keeps every real path.
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList){
		ArrayList<String> tDataList = new ArrayList<String>();
		for(String uri : dataList){
			if(!uri.equals("camera_default")){
				tDataList.add(uri);	
			}
		}
		return tDataList;
	}
	@Override
	protected void init() {
		setLayoutRes(ResourceUtil.getLayoutId(getActivity(), "select_result"));
		zjDataManager = new DLJDataAcquisition(getActivity());
		photoHelper = new UploadPhotoHelper(this,null);
		gridImageAdapter = new GridImageAdapter(getActivity(), dataList);

	}

	@Override
	protected void initView(View root) {
		myTitleBar = (MyTitleBar)root.findViewById(R.id.title_MyTitleBar);
		myTitleBar.setBackBtnBackground(R.drawable.cancel);
		myTitleBar.setLeftBtnClickListener(this);
		myTitleBar.setRightBtnClickListener(this);
		gridView = (GridView)root.findViewById(R.id.myGrid);
		// Seeds the add tile before any bundle arrives, so even an empty grid offers it.
		dataList.add("camera_default");
		gridView.setAdapter(gridImageAdapter);
		mName = (EditText)root.findViewById(R.id.baby_name);
		mName.setOnFocusChangeListener(new TextOnFouceChange(getActivity()));
	}

	@Override
	protected void initEvent() {
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A cell whose tag equals the placeholder opens the add menu; any other cell is
				// removed from the grid.
				if(view.getTag().equals("camera_default")){
					// Choice 0 takes a photo through the helper; choice 1 passes the current real
					// paths to the listener so a picker can open with them already selected.
					MMAlert.showAlert(getActivity(), "上传宝贝", getResources().getStringArray(R.array.send_babys), null, new MMAlert.OnAlertSelectId() {
						@Override
						public void onClick(int whichButton) {
							switch (whichButton) {
							case 0:
								photoHelper.takePhoto();
								break;
							case 1:
								if(getPhotoListener != null){
									getPhotoListener.getPhotoList(getIntentArrayList(dataList));
								}
								break;
							default:
								break;
							}
							
						}
					});
				}else {
					// Removes by grid position, so positions must match dataList indices. The tile
					// comes back once the count drops below nine, e.g. nine paths minus one leaves
					// eight plus the tile.
					dataList.remove(position);
					if(dataList.size() < 9){
						if(!dataList.contains("camera_default")){
							dataList.add("camera_default");
						}
					}
					gridImageAdapter.notifyDataSetChanged();
				}//if end
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the photo helper, which was created with this fragment.
		photoHelper.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onResume() {
		super.onResume();
		onNewIntent(getBundle());
	}
	@Override
	protected void getData() {
		
	}
	@Override
	protected void handlerMessage(Message msg) {
		switch (msg.what) {
		case 102://获取服务器空间
			if(msg.obj != null){
			DeviceLicenseIDVo deviceLicenseIDVo = (DeviceLicenseIDVo) msg.obj;
			// The upload URL needs the license ID, so the files are sent only after this message
			// arrives.
			getUri(deviceLicenseIDVo);
			}else {
				showPostBabyResult("发布宝贝失败");
			}
			break;
		case 100://发布宝贝成功
			showPostBabyResult("发布成功");
			dismissDialog();
			sendResult(true);
			getActivity().finish();
			break;
		case 101://发布宝贝失败
			dismissDialog();
			showPostBabyResult("发布宝贝失败");
			// Failure also sets RESULT_OK; only the "isRefresh" extra tells the caller the
			// outcome.
			sendResult(false);
			getActivity().finish();
			break;
		}
		
		
	}
	/**
	 * 获取空间地址
	 * @param deviceLicenseIDVo
	 */
	private void getUri(final DeviceLicenseIDVo deviceLicenseIDVo) {
		// From here on, the upload, postFileInfo and postFile all run on this new thread and
		// report back only through handler messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends every real path together with the title, naming each file "android.jpg"; a
				// null reply is treated as failure.
				String getPost = HttpManagerUtil.post(PostFileVo.Url_Test
						+ deviceLicenseIDVo.getLicenseID(), null, title , null,
						getIntentArrayList(dataList),"android.jpg");//图片命名是android
				if (getPost == null) {
					handler.sendMessage(Message.obtain(handler, 101));
				} else {
					PostFileVo postFileVo = (PostFileVo) BaseXmlParser
							.readBaseVo(getPost, new PostFileParser());
					postFileInfo(postFileVo.getPostFileList());
				}
			}
		}).start();
	}
	/**
	 * 上传
	 * @param list
	 */
	private void postFileInfo(List<PostFileVo> list) {
		UserVo user = DLJShareValueManager.getUser(getActivity());
		RequestPost post = new RequestPost();
		post.setUrl(HttpUrlUtil.SAVE_MUL_FILE);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("text", title));
		nameValuePairs.add(new BasicNameValuePair("uid", user.getId()));
		nameValuePairs.add(new BasicNameValuePair("un", user.getNick()));
		nameValuePairs.add(new BasicNameValuePair("ua", user.getHeadUrl()));
		ArrayList<String> intentList = getIntentArrayList(dataList);
		// The i-th server path is paired with the i-th local path to read the image size, so the
		// server list must keep the upload order and length.
		for (int i = 0; i < list.size(); i++) {
			PostFileVo fileVo = list.get(i);
			String uri = fileVo.getSFilePath();
			// Turns backslashes in the server path into the platform's separator character.
			if (uri.indexOf("\\") != -1) {
				uri = uri.replace('\\', File.separatorChar);
			}
			// 获取图片的尺寸
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inJustDecodeBounds reads only the dimensions without loading pixels; e.g. a 1080 by
			// 1920 image turns the entry into "path;1080_1920".
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(intentList.get(i), options);
			int w = options.outWidth;
			int h = options.outHeight;
			// 上传到服务器时，再拼接尺寸
			uri += ";" + w + "_" + h;
			nameValuePairs.add(new BasicNameValuePair("files[" + i + "]", uri));
		}
		post.setNameValuePair(nameValuePairs);
		// A blocking post on the upload thread; postFile parses the reply string.
		String reslut = HttpManagerUtil.getHttpPostString(post);
		postFile(reslut, null);
	}
	/**
	 * 上传到自己的服务
	 * @param result
	 * @param uri
	 */
	private void postFile(String result,String uri) {
		try {
			JSONObject header = new JSONObject(result).getJSONObject("header");
			// Error 0 means success. Any other code or an unparsable reply means failure.
			if (header.getInt("error") == 0) {
				// postFileInfo passes a null uri, so the success message carries no object.
				handler.sendMessage(Message.obtain(handler, 100, uri));
			} else {
				handler.sendMessage(Message.obtain(handler, 101));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendMessage(Message.obtain(handler, 101));
		} catch (NullPointerException e) {
			e.printStackTrace();
			handler.sendMessage(Message.obtain(handler, 101));
		}
	}
	/**
	 * 发布宝贝后结果提示
	 * @param str
	 */
	private void showPostBabyResult(String str) {
		// Dismisses the dialog before the toast, which is why the failure branch of case 102 needs
		// no separate dismiss.
		dismissDialog();
		Utils.showToast(getActivity(), str);
	}
	private void sendResult(boolean state) {
		Intent intent = new Intent();
		intent.putExtra("isRefresh", state);
		// Always RESULT_OK; the boolean "isRefresh" extra carries success or failure.
		getActivity().setResult(Activity.RESULT_OK, intent);
	}
	@Override
	public void onRightBtnClicked(View view) {
		// Clearing focus first lets the name field's focus listener run before its text is read as
		// the title.
		if(mName.hasFocus()){
			mName.clearFocus();
		}
		postFile();
	}
	@Override
	public void onBack(View view) {
		mName.clearFocus();
		// The positive button finishes the activity without uploading; the negative one only
		// closes the dialog.
		MMAlert.showAlert(getActivity(), "确定取消上传图片?",null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getActivity().finish();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
	
}
