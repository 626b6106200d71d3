/*
 * Shows each group of GAME_TYPE integers in a flat list as one row: a 1-based row number, then one
 * ball per value. The constructor keeps the caller's list rather than a copy, so values added
 * elsewhere appear after notifyDataSetChanged, and clearArray empties that same list. Values must
 * be stored row after row, with the last one of each row drawn red.
 */
package com.quavetia.numbersforpowerball;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    private ArrayList<Integer> drawNumbers=new ArrayList<>();
    Context context;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater;

    public CustomAdapter(Context context, ArrayList<Integer> drawNumbers) {
        this.context = context;
        this.drawNumbers = drawNumbers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void clearArray (){
        drawNumbers.clear();
    }

    @Override
    public int getCount() {
        // Integer division drops a trailing partial row. With 13 values and GAME_TYPE 6 this
        // returns 2, so a row appears only once all six of its values exist.
        return drawNumbers.size() / InputData.GAME_TYPE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        LinearLayout.LayoutParams layerParams;

        // A fresh row is inflated on every call and convertView is ignored, so balls are never
        // added to a layout that already holds an old row's balls.
        View rowView = inflater.inflate(R.layout.item_list, null);

        holder.linearLayout = rowView.findViewById(R.id.listLayout);
        holder.idCount = rowView.findViewById(R.id.idCount);

        // Position 0 is shown as row 1.
        holder.idCount.setText(String.valueOf(getItemId(position)+1));

        layerParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i=0; i < InputData.GAME_TYPE; i++) {

            holder.numbers = new TextView(context);

            // Index 5 is the sixth and last value of a row and gets the red background. For row 1
            // the values are at indices 6 to 11.
            if(i == 5) {
                holder.numbers.setBackgroundResource(R.drawable.balls_red);
                holder.numbers.setText(String.valueOf(drawNumbers.get(position * InputData.GAME_TYPE + i)));
            }
            else {
                holder.numbers.setBackgroundResource(R.drawable.balls_yellow);
                holder.numbers.setText(String.valueOf(drawNumbers.get(position * InputData.GAME_TYPE + i)));
            }




            layerParams.height = (int)context.getResources().getDimension(R.dimen.balls_size);
            layerParams.width = (int)context.getResources().getDimension(R.dimen.balls_size);
            holder.numbers.setLayoutParams(layerParams);


            // Below API 23 only the overload that takes a Context is available.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                holder.numbers.setTextAppearance(context, R.style.DrawsText);
            else
                holder.numbers.setTextAppearance(R.style.DrawsText);


            holder.numbers.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            holder.numbers.setGravity(Gravity.CENTER);
            holder.numbers.setTypeface(Typeface.DEFAULT_BOLD);





            holder.linearLayout.addView(holder.numbers);


        }






        return rowView;
    }

    public class Holder
    {
        TextView numbers, idCount;
        LinearLayout linearLayout;


    }

}
