/*
 * Builds an expandable side menu from one list of menu entries. Groups are the entries themselves,
 * and each group's children come from that entry's own child list. A group row is highlighted in
 * red with an arrow and a grey background when its status is non-empty. It shows a badge when its
 * notification count is neither empty nor "0", and it takes its icon from a resource id stored as
 * text. Group and child rows reuse inflated views through a holder kept in the view tag, and child
 * rows show only a name.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneno.R;
import com.lanneno.dto.MenuDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>MenuExpandableListAdapter</h1>
 * The MenuExpandableListAdapter class is responsible for the Expandable List menu adapter.
 **/
public class MenuExpandableListAdapter extends BaseExpandableListAdapter implements AppConstants
{

	  private Context context;
	  private List<MenuDTO> listHeaderData;
	  private List<MenuDTO> listChildData;
	  ArrayList<MenuDTO> arrayList;
	  private AppSession appSession;

	  private List<MenuDTO> detailListCategoryId = new ArrayList<MenuDTO>();

	  public MenuExpandableListAdapter(Context context, List<MenuDTO> listHeaderData)
	  {
	    this.context = context;
	    this.listHeaderData = listHeaderData;
		  appSession = new AppSession(context);
	  }

	  @Override
	  public Object getChild(int groupPosition, int childPosititon)
	  {
	    // The child position indexes the group's own child list, so it ranges from 0 up to
	    // getChildrenCount for that group.
	    return this.listHeaderData.get(groupPosition).getChildList().get(childPosititon);
	  }

	  @Override
	  public long getChildId(int groupPosition, int childPosition)
	  {
	    // Ids are plain positions, which matches hasStableIds returning false.
	    return childPosition;
	  }

	  @Override
	  public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {

	    ViewHolder holder;
	    // A new view gets a holder stored in its tag, and a reused view takes the holder back from
	    // its tag, so the view lookups run once per inflated view.
	    if (convertView == null)
	    {
	      holder = new ViewHolder();
	      LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      convertView = infalInflater.inflate(R.layout.list_item_child_menu, null);

		    holder.tvItemName = (TextView) convertView.findViewById(R.id.tv_menu_item_name);
		    holder.ivMenu=(ImageView)convertView.findViewById(R.id.iv_menu_item_img);
		    convertView.setTag(holder);
	    }
	    else
	    {
	      holder = (ViewHolder) convertView.getTag();
	    }
	    holder.tvItemName.setText(listHeaderData.get(groupPosition).getChildList().get(childPosition).getName());

	    return convertView;
	  }

	  @Override
	  public int getChildrenCount(int groupPosition)
	  {
	    return this.listHeaderData.get(groupPosition).getChildList().size();
	  }

	  @Override
	  public Object getGroup(int groupPosition)
	  {
	    return this.listHeaderData.get(groupPosition);
	  }

	  @Override
	  public int getGroupCount()
	  {
	    return this.listHeaderData.size();
	  }

	  @Override
	  public long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  @Override
	  public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	  {
	    ViewHolder holder;
	    if (view == null)
	    {
	      holder = new ViewHolder();
	      LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      view = infalInflater.inflate(R.layout.list_item_parent_menu, null);
	      holder.tvItemName = (TextView) view.findViewById(R.id.tv_menu_item_name);
         holder.textViewcount = (TextView) view.findViewById(R.id.hotlist_hot);
         holder.linearLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		    holder.ivMenu=(ImageView)view.findViewById(R.id.iv_menu_item_img);
		    holder.ivrightArrow=(ImageView)view.findViewById(R.id.iv_menu_right);
	      view.setTag(holder);
	    }
	    else
	    {
	      holder = (ViewHolder) view.getTag();
	    }

         // Both branches set the text colour, arrow visibility, icon tint and background, so a
         // reused group view does not keep another entry's highlight.
         if(listHeaderData.get(groupPosition).getStatus()!=null&&!listHeaderData.get(groupPosition).getStatus().equals("")){
	         holder.tvItemName.setTextColor(context.getResources().getColor(R.color.red_color));
	         holder.ivrightArrow.setVisibility(View.VISIBLE);
	         holder.ivMenu.setColorFilter(context.getResources().getColor(R.color.red_color));
	         holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.light_grey_color3));
         }
	      else{
		      holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		      holder.tvItemName.setTextColor(context.getResources().getColor(R.color.black));
		      holder.ivrightArrow.setVisibility(View.GONE);
		      holder.ivMenu.setColorFilter(context.getResources().getColor(R.color.black));
	      }



         // A count of "3" shows the badge with that text, while null, "" or "0" clear it and hide
         // it.
         if(listHeaderData.get(groupPosition).getNotificationCount()!=null && !listHeaderData.get(groupPosition).getNotificationCount().equals("")&& !listHeaderData.get(groupPosition).getNotificationCount().equals("0")){
	         holder.textViewcount.setText(listHeaderData.get(groupPosition).getNotificationCount());
	         holder.textViewcount.setVisibility(View.VISIBLE);

         }else{
	         holder.textViewcount.setText("");
	         holder.textViewcount.setVisibility(View.GONE);

         }


	    holder.tvItemName.setText(listHeaderData.get(groupPosition).getName());

	    if(listHeaderData.get(groupPosition).getImageType()!=null){

		    // The image string must be an integer drawable resource id, and non-numeric text
		    // throws NumberFormatException. The icon is set only when the image type is non-null.
		    holder.ivMenu.setImageResource(Integer.parseInt(listHeaderData.get(groupPosition).getImage()));


	    }

	    return view;
	  }

	  @Override
	  public boolean hasStableIds()
	  {
	    // False because the ids are positions, which can point at different entries after the list
	    // changes.
	    return false;
	  }

	  @Override
	  public boolean isChildSelectable(int groupPosition, int childPosition)
	  {
	    // Returning true lets the list deliver child click events.
	    return true;
	  }

	  /**
	   * View holder class for expandable list
	   */
	  public class ViewHolder
	  {
	    TextView tvItemName;
		 TextView textViewcount;
	    LinearLayout linearLayout;
		  ImageView ivMenu,ivrightArrow;

	  }

}
