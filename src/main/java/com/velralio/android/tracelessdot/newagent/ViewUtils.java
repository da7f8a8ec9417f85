/*
 * Builds the tracking identity of a view and installs the listener wrappers that use it.
 * injectAgents walks a view tree and swaps click and item-click listeners for agents. When one of
 * them fires, the agent calls getSaveId, which gathers page, ids, positions, fragment and view
 * path into a NodeSavior, joins them into a key and hashes it with MD5. It then adds a title taken
 * from the visible texts below the view.
 */
package com.velralio.android.tracelessdot.newagent;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.clickdot.R;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.entity.data.PageData;
import com.velralio.android.tracelessdot.utils.MD5;
import com.velralio.base.service.JsonService;
import com.velralio.base.utils.LogUtil;

import java.lang.reflect.Field;

public class ViewUtils {
	/**
	 * The same input string always gives the same hash, so a view that produces the same key on
	 * each tap keeps its identifier.
	 */
	public static String getViewKey(String indentifier) {
		return MD5.getMD5Str(indentifier);
	}
	
	public static NodeSavior getSaveId(View view) {
		return getSaveId(view, -1);
	}
	
	private static final String TAG = "saviorViewUtils";
	/**
	 * 获取控件的View级别唯一标识ID
	 * @param view
	 * @return
	 */
	public static  NodeSavior getSaveId(View view, int position) {
		// Returns null if any step throws. A view id with no resource name is treated as no id.
		try {
			long start = System.currentTimeMillis();
	        NodeSavior savior = new NodeSavior();
	        // 获取Activity
	        if (view.getContext() instanceof Activity) {
	        	savior.setPageName(view.getContext().getClass().getName());
	        } else {
	        	savior.setPageName(PageData.pageName);
	        }
	        // 获取控件的ID标识
	        savior.setViewId(getViewID(view));
	        
	        // 如果需要的话，获取父控件的ID标识
	        if (view.getParent() instanceof View) {
	        	// Only the direct parent's id is taken, and an empty id is dropped by addParentId.
	        	savior.addParentId(getViewID((View)view.getParent()));
	        }
	        
	        // 有Position的话添加
	        if(position != -1) {
	        	savior.addPosition(position);
	        }
	        
			// Key segments are joined with "#", unlike the "|" used inside parent ids and
			// positions.
			final String spit = "#";
	        StringBuilder sb = new StringBuilder(savior.getPageName());
	        //获取控件树的关系,并且获取碎片索引
			getViewPath(view, savior);
			
			// 碎片名称
			if (!TextUtils.isEmpty(savior.getFragment())) {
				// The fragment is known only after getViewPath has run, which is why it is
				// appended after that call.
				sb.append(spit);
				sb.append(savior.getFragment());
			}
			
			// 控件树 与 控件唯一ID组合
			if (TextUtils.isEmpty(savior.getViewId()) && (position == -1 || savior.getParentIds() == null)) {
				// 没有控件ID, 也没有可用的列表顺序, 使用控件树
				sb.append(spit);
				// View-path fallback: a Button at child 2 of a LinearLayout at child 0 of a
				// FrameLayout gives "FrameLayout[0]LinearLayout[2]Button", and a key such as
				// "com.x.MainActivity#FrameLayout[0]LinearLayout[2]Button".
				sb.append(savior.getViewPath());
			} else {
				// 控件 ID 存在
				if (!TextUtils.isEmpty(savior.getViewId())) {
					// Reached when an id exists, or when a position was passed and a parent id was
					// found. For example, page "com.x.MainActivity", id "btn_ok" and parent "root"
					// give "com.x.MainActivity#btn_ok#root".
					sb.append(spit);
					sb.append(savior.getViewId());
				}
				
				if (savior.getParentIds() != null) {
					sb.append(spit);
					sb.append(savior.getParentIds().toString());
				}
				
				// Positions include those found while walking the ancestors, so rows inside lists
				// differ even without an explicit position.
				if (savior.getPositions() != null) {
					sb.append(spit);
					sb.append(savior.getPositions().toString());
				}
			}
			
	        savior.setIndentifier(getViewKey(sb.toString()));
	        
	        // 获取下子集中元素
	        StringBuilder titleBuilder = new StringBuilder();
	        // Texts are joined with "||" and end with one, so the last two characters are cut:
	        // "Pay" and "20" give "Pay||20||", which is stored as "Pay||20".
	        String title = getTitle(view, titleBuilder);
	        if(!TextUtils.isEmpty(title) && title.length() > 2) {
	        	savior.setTitle(title.substring(0, title.length() - 2));
	        }
	        
	        LogUtil.i(TAG, JsonService.toJsonString(savior));
	        LogUtil.i(TAG, sb.toString());
	        long end = System.currentTimeMillis();
	        LogUtil.i(TAG, "end with " + (end - start) + "ms");
			return savior;
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
		
		return null;
	}
	
	/** View's listener holder and its click listener, looked up once (injectAgents runs before each draw). */
	private static Field sInfoField;
	private static Field sListenerField;

	/**
	 * Wraps each click listener under the view in an OnClickListenerAgent and each item-click
	 * listener in an OnItemClickListenerAgent; listeners already wrapped stay as they are.
	 */
	public static void injectAgents(View view, String packageName) {
		// Item listeners are read through the public getter, and an existing agent is left alone
		// so that repeated passes do not wrap twice.
		if (view instanceof AdapterView) {
			AdapterView<?> adapterView = (AdapterView<?>) view;
			AdapterView.OnItemClickListener listener = adapterView.getOnItemClickListener();
			if (listener != null && !(listener instanceof OnItemClickListenerAgent)) {
				adapterView.setOnItemClickListener(new OnItemClickListenerAgent(listener, packageName));
			}
		} else if (view.hasOnClickListeners()) {
			// Plain views offer no public getter for the click listener, so it is read by
			// reflection from View's internal listener holder.
			try {
				// sListenerField is assigned last, so if a lookup throws, this null check repeats
				// the whole lookup on the next call.
				if (sListenerField == null) {
					sInfoField = View.class.getDeclaredField("mListenerInfo");
					sInfoField.setAccessible(true);
					Field listenerField = sInfoField.getType().getDeclaredField("mOnClickListener");
					listenerField.setAccessible(true);
					sListenerField = listenerField;
				}
				// hasOnClickListeners returned true, so the holder object is present here.
				View.OnClickListener listener = (View.OnClickListener) sListenerField.get(sInfoField.get(view));
				if (listener != null && !(listener instanceof OnClickListenerAgent)) {
					// setOnClickListener makes the view clickable; it keeps what it was.
					boolean clickable = view.isClickable();
					view.setOnClickListener(new OnClickListenerAgent(listener, packageName));
					view.setClickable(clickable);
				}
			} catch (Exception e) {
				LogWriter.logException(TAG, 0, e);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				injectAgents(((ViewGroup) view).getChildAt(i), packageName);
			}
		}
	}

	/***
	 * 获取控件类别.
	 * 
	 * @param view
	 * @return
	 */
	public static String getViewType(View view) {
		return view == null ? "" : view.getClass().getName();
	}
	
	/***
	 * 获取控件id
	 * 
	 * @param view
	 * @return
	 */
	public static String getViewID(View view) {
		return view == null ? "" : view.getId() == View.NO_ID ? "" : getID(view);
	}
	/**
	 * 获取控件的描述文本
	 * @param view
	 * @return
	 */
	public static String getViewText(View view) {
		String text = "";
		
		if (view == null) {
			return text;
		}
		// Texts longer than 100 characters are cut to their first 99.
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			text = String.valueOf(textView.getText());
			if (!TextUtils.isEmpty(text) && text.length() > 100) {
				text = text.substring(0, 99);
			}
		} else if (view instanceof Button) {
			Button textView = (Button) view;
			text = String.valueOf(textView.getText());
			if (!TextUtils.isEmpty(text) && text.length() > 100) {
				text = text.substring(0, 99);
			}
		}
		
		return text;
	}
	
	private static String getID(View view) {
		String idName = "";
		if (view == null) {
			return idName;
		}
		if (view.getId() != View.NO_ID) {
			try {
				// Resource names have the form "package:type/entry", so "com.x:id/btn_ok" splits
				// into two parts and "btn_ok" is kept; any other shape is returned whole.
				idName = view.getContext().getResources().getResourceName(view.getId());
			} catch (Resources.NotFoundException e) {
				return "";
			}
			String[] element = idName.split("/");
			if (element != null && element.length == 2) {
				idName = element[1];
			}
		}
		
		return idName;
	}
	
	/**
	 * 获取控件对应的控件树
	 * @param view
	 * @param savior
	 */
	private static void getViewPath(View view, NodeSavior savior) {
		// The path is built from the view outward by inserting each ancestor in front, so it reads
		// from the outermost container down to the view.
		StringBuilder viewPathBuilder = new StringBuilder(view.getClass().getSimpleName());
		
		ViewParent parent = view.getParent();
		while (parent instanceof ViewGroup) {
			// 设置碎片碎片名称
			if (((ViewGroup) parent).getTag(R.id.savior_fragment_name) != null && TextUtils.isEmpty(savior.getFragment())) {
				savior.setFragment((String) (((ViewGroup) parent).getTag(R.id.savior_fragment_name)));
			}
			
			// 是否 AdapterView
			if (parent instanceof AdapterView) {
				// Here view is the child of parent at the current step, not necessarily the
				// clicked view.
				int position = ((AdapterView<?>) parent).getPositionForView(view); // 获取在其中的对应位置
				viewPathBuilder.insert(0, parent.getClass().getSimpleName()+"["+position+"]");
				savior.addPosition(position);
			} else if (parent instanceof RecyclerView) {
				int position = ((RecyclerView)parent).getChildAdapterPosition(view);
				viewPathBuilder.insert(0, parent.getClass().getSimpleName()+"["+position+"]");
				savior.addPosition(position);
			}else if (parent instanceof ViewPager) {
				int currentItem = ((ViewPager) parent).getCurrentItem();
				viewPathBuilder.insert(0, parent.getClass().getSimpleName()+"["+currentItem+"]");
				savior.addPosition(currentItem);
			} else {
				// Other containers add the child's index, such as "LinearLayout[2]", but add no
				// position.
				for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
					View child = ((ViewGroup) parent).getChildAt(i);
					if (child.equals(view)) {
						viewPathBuilder.insert(0, parent.getClass().getSimpleName()+"["+i+"]");
					}
				}
			}

			// Moves one level up; the loop stops once the parent is not a ViewGroup, which is the
			// top of the view hierarchy.
			view = (ViewGroup) parent;
			parent = view.getParent();
		}
		savior.setViewPath(viewPathBuilder.toString());
	}
	
	/**
	 * 获取控件对应的标题
	 * @param view View
	 * @param titleBuilder titleBuilder
	 * @return String
	 */
	private static String getTitle(View view, StringBuilder titleBuilder) {
		// Only leaf views are tested for visibility; groups are always descended into.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				getTitle(((ViewGroup)view).getChildAt(i), titleBuilder);
			}
		} else if(view.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(getViewText(view))) {
				titleBuilder.append(getViewText(view).trim());
				titleBuilder.append("||");
			}
		}
		
		return titleBuilder.toString();
	}
}
